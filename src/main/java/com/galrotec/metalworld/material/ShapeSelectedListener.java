package com.galrotec.metalworld.material;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.provider.DeliveryColumns;
import com.galrotec.metalworld.provider.MaterialContract;

public final class ShapeSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Main shape fragment.
     */
    final ShapeFragment fragment;
    
    /**
     * Constructor.
     * 
     * @param shape_fragment main shape fragment
     */
    public ShapeSelectedListener(ShapeFragment shape_fragment) {
        fragment = shape_fragment;
    }
    
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Store the selected shape name
        String shapeName = parent.getItemAtPosition(position).toString();
        CalcSession.getInstance().shapeName = shapeName;
        
        // Update the shape image with a new icon
        fragment.shapeIndex = ((Integer)fragment.shapeIndexByName.get(shapeName)).intValue();
        ((ImageView)fragment.getView().findViewById(R.id.shapePreview)).setImageDrawable((Drawable)fragment.shapeIcons.get(fragment.shapeIndex));
        
        // Update the shape delivery information
        TextView tv_delivery = (TextView)fragment.getView().findViewById(R.id.delivery);
        TextView tv_deliveryinfo = (TextView)fragment.getView().findViewById(R.id.deliveryInfo);
        String deliveryString = (String)fragment.shapeDeliveryTexts.get(fragment.shapeIndex);
        
        // The URI is materialDeliveryUri, then the shape's delivery string, then the material id.
        // For example, "abc" and 42 give .../abc/42. The delivery string is appended as already
        // encoded, so it must be URI-safe as written in the resources.
        Uri.Builder uriBuilder = MaterialContract.materialDeliveryUri.buildUpon();
        uriBuilder.appendEncodedPath(deliveryString);
        uriBuilder.appendPath(Long.toString(CalcSession.getInstance().materialId));
        Cursor cursor = new android.support.v4.content.CursorLoader(fragment.getActivity(), uriBuilder.build(), ShapeFragment.DELIVERY_PROJECTION, null, null, null).loadInBackground();
        // A row means this shape is deliverable for the material. CalcSession.deliverable records
        // that; the delivery label is made visible when there is a row and invisible when there is none.
        if (cursor.moveToFirst())
        {
            CalcSession.getInstance().deliverable = true;
            tv_delivery.setVisibility(View.VISIBLE);
            
            // Also show the delivery info
            String deliveryInfo = cursor.getString(cursor.getColumnIndex(DeliveryColumns.infoColumn));
            // A null or empty info text hides the second line, but deliveryInfo still receives that
            // value.
            if (deliveryInfo == null || deliveryInfo.equals(""))
                tv_deliveryinfo.setVisibility(View.GONE);
            else
            {
                tv_deliveryinfo.setText(deliveryInfo);
                tv_deliveryinfo.setVisibility(View.VISIBLE);
            }
            CalcSession.getInstance().deliveryInfo = deliveryInfo;
        }
        else
        // no row: the shape is not delivered for this material (the calculation still goes on)
        {
            CalcSession.getInstance().deliverable = false;
            // INVISIBLE keeps the label's space so the layout does not jump. The info line is
            // GONE.
            tv_delivery.setVisibility(View.INVISIBLE);
            tv_deliveryinfo.setVisibility(View.GONE);
            CalcSession.getInstance().deliveryInfo = null;
        }
        cursor.close();
        return;
    }
    
    /**
     * We do nothing...
     */
    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}

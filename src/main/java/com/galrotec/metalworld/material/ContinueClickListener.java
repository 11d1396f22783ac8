/*
 * Handles the continue button on the shape screen by turning the shape picked in ShapeFragment
 * into an open calculator screen. On each click it records the material as recent, clears the
 * stored calculation in the CalcSession singleton when the shape differs from the last confirmed
 * one, and then writes the new shape index to that session. A switch on the index builds the
 * matching calculator fragment with the session's material id and the fragment's descriptionId,
 * and hands it to MaterialActivity.showFragment. The comparison must read the session's shapeIndex
 * before the write, and ShapeSelectedListener must already have updated fragment.shapeIndex from
 * the spinner.
 */
package com.galrotec.metalworld.material;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.galrotec.metalworld.calc.AppFiles;
import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.material.calculator.AngleProfile;
import com.galrotec.metalworld.material.calculator.DodecagonRodFragment;
import com.galrotec.metalworld.material.calculator.BushingFragment;
import com.galrotec.metalworld.material.calculator.DoubleProfile;
import com.galrotec.metalworld.material.calculator.DoubleWidenedProfile;
import com.galrotec.metalworld.material.calculator.FlatBar;
import com.galrotec.metalworld.material.calculator.HalfRoundBar;
import com.galrotec.metalworld.material.calculator.HexBar;
import com.galrotec.metalworld.material.calculator.HexTubeRound;
import com.galrotec.metalworld.material.calculator.HexTubeSquare;
import com.galrotec.metalworld.material.calculator.HollowRodFragment;
import com.galrotec.metalworld.material.calculator.HollowRodTwinFragment;
import com.galrotec.metalworld.material.calculator.OctagonBarFragment;
import com.galrotec.metalworld.material.calculator.ParallelogramFragment;
import com.galrotec.metalworld.material.calculator.RingFragment;
import com.galrotec.metalworld.material.calculator.RoundBar;
import com.galrotec.metalworld.material.calculator.RoundBarFragment;
import com.galrotec.metalworld.material.calculator.SheetFragment;
import com.galrotec.metalworld.material.calculator.SphereFragment;
import com.galrotec.metalworld.material.calculator.SquareBar;
import com.galrotec.metalworld.material.calculator.SquareTube;
import com.galrotec.metalworld.material.calculator.TProfile;
import com.galrotec.metalworld.material.calculator.Trapezoid;
import com.galrotec.metalworld.material.calculator.TriangleShapeFragment;
import com.galrotec.metalworld.material.calculator.UProfileFragment;
import com.galrotec.metalworld.material.calculator.ZProfileFragment;

/**
 * ShapeFragment.onCreateView creates one instance per view and attaches it to the continue button,
 * so each listener is bound to the fragment that made it.
 */
final class ContinueClickListener implements View.OnClickListener {
    /**
     * Main shape fragment.
     */
    final ShapeFragment fragment;
    
    /**
     * Constructor.
     * 
     * @param shape_fragment main shape fragment
     */
    ContinueClickListener(ShapeFragment shape_fragment) {
        // Only a reference is kept, so shapeIndex and descriptionId are read at click time and
        // reflect the latest spinner selection rather than the values at construction.
        fragment = shape_fragment;
    }
    
    /**
     * The steps run in this order: save the recent material, reset if the shape changed, store the
     * index, then open the calculator.
     */
    @Override
    public void onClick(View view) {
        // Store it in recent materials
        AppFiles.saveRecentMaterial(fragment.getActivity(), fragment.descriptionId);
        // Read before shapeIndex is overwritten further down; a comparison after that point would never
        // see a change.
        int previousShapeIndex = CalcSession.getInstance().shapeIndex;
        // ShapeFragment.onCreate filled materialId from the database, so every calculator opened
        // below gets the same id as the one used for the delivery lookup.
        long materialId = CalcSession.getInstance().materialId;
        
        // shape changed, reset the previous calculation
        if (fragment.shapeIndex != previousShapeIndex)
        {
            // Stored inputs belong to another shape's fields, so they are dropped. With the same
            // shape, inputs, price, price spinner position and unit system all survive, and
            // reopening the calculator keeps them.
            CalcSession.getInstance().inputValues = null;
            
            // Price and its spinner position go back to their starting values together, so a
            // leftover price cannot show against a reset selection.
            CalcSession.getInstance().price = 0.0d;
            CalcSession.getInstance().priceSpinnerPosition = 0;
            CalcSession.getInstance().unitSystem = -1;
        }
        
        // and now shape specific activities
        Fragment fragm;
        // This is written before the switch, so even an index without a calculator is stored, and
        // ShapeFragment.onCreate preselects it on the next visit.
        CalcSession.getInstance().shapeIndex = fragment.shapeIndex;
        // The cases follow the resource order of R.array.shapes, not the sorted spinner order,
        // because ShapeSelectedListener maps the chosen name back through shapeIndexByName. Cases
        // 0 to 25 each open one calculator.
        switch (fragment.shapeIndex)
        {
            // 8 sided octagon bar
            case 0:
                // Every calculator gets the material id captured above plus descriptionId. The
                // cast throws ClassCastException unless fragment.getActivity() is a MaterialActivity.
                fragm = OctagonBarFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                // Each case ends with break, so exactly one fragment is shown per click.
                break;
            
            // sheet
            case 1:
                // This follows the same pattern as case 0, and only the fragment class differs.
                fragm = SheetFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
            // bushing
            case 2:
                fragm = BushingFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
            // double profile
            case 3:
                fragm = DoubleProfile.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
            
            // double widened profile
            case 4:
                fragm = DoubleWidenedProfile.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
            // flat bar
            case 5:
                fragm = FlatBar.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
            // half round bar
            case 6:
                fragm = HalfRoundBar.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // hollow rod Fragment
            case 7:
                // Index 7 opens HollowRodFragment, while index 11 below opens the separate
                // HollowRodTwinFragment class.
                fragm = HollowRodFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // Ball-shaped Fragment
            case 8:
                fragm = SphereFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // Ring Fragment
            case 9:
                fragm = RingFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
            
            // Round disc
            case 10:
                // Index 10 opens RoundBar, which is a different class from the RoundBarFragment
                // opened by index 12.
                fragm = RoundBar.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // Round tube
            case 11:
                fragm = HollowRodTwinFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // RoundBar Fragment
            case 12:
                // RoundBarFragment is reached only through index 12.
                fragm = RoundBarFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // Hexagon tube square
            case 13:
                fragm = HexTubeSquare.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // Hexagon tube
            case 14:
                fragm = HexTubeRound.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // Hexagon solid bar
            case 15:
                fragm = HexBar.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // T-Profil Fragment
            case 16:
                fragm = TProfile.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // U-Profil Fragment
            case 17:
                fragm = UProfileFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // square tube Fragment
            case 18:
                fragm = SquareTube.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // square bar Fragment
            case 19:
                fragm = SquareBar.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // angle profile Fragment
            case 20:
                fragm = AngleProfile.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // z profile Fragment
            case 21:
                fragm = ZProfileFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // dodecagon rod Fragment
            case 22:
                // Indices 22 to 25 each map to their own fragment class in the same way as the
                // cases above.
                fragm = DodecagonRodFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // Triangle Fragment
            case 23:
                fragm = TriangleShapeFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            //  Trapezoid Fragment
            case 24:
                fragm = Trapezoid.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
                
            // Parallelogram Fragment
            case 25:
                fragm = ParallelogramFragment.newInstance(materialId, fragment.descriptionId);
                ((MaterialActivity)fragment.getActivity()).showFragment(fragm);
                break;
            
            // Any index without a calculator only shows a toast and opens nothing. shapeIndex has
            // already been set, and results were reset if the shape changed.
            default:
                // The application context is used for the toast, and the message is a literal
                // string rather than a resource. For example, index 26 shows "_Shape 26 choosen!"
                // and leaves the shape screen in place.
                Toast.makeText(fragment.getActivity().getApplicationContext(), "_Shape " + fragment.shapeIndex + " choosen!", Toast.LENGTH_SHORT).show();
                // There is no fallback screen, so after this break the click has only saved the
                // recent material and updated the session.
                break;
        }
    }
}

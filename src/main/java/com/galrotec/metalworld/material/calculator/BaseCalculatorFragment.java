/*
 * Drives a weight calculator screen for one material. onCreate reads the material's density from
 * the content provider and prepares the shared CalcSession; onCreateView then builds the length,
 * amount and unit controls, lets a subclass add its value fields through setupViews, and calls
 * updateUnits, which fires recalculate. Subclasses compute in metric and report back through
 * updateResults, setResultValue, highlightErrors and showError, while InputTextWatcher stores each
 * typed value in state.inputValues and calls recalculate again. Inputs, labels and the unit choice
 * live in the session, so values already there are shown again when the view is rebuilt.
 */
package com.galrotec.metalworld.material.calculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.CalcSession;
import com.galrotec.metalworld.material.MaterialInfoFragment;
import com.galrotec.metalworld.provider.MaterialColumns;
import com.galrotec.metalworld.provider.MaterialContract;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for the material calculators. Inputs live in state.inputValues, keyed by view id, as a Double[2]
 * pair: index 0 is metric and index 1 is imperial, matching state.unitSystem.
 */
@SuppressLint("UseSparseArrays")
public abstract class BaseCalculatorFragment extends MaterialInfoFragment {
	private static final double LBS_PER_KG = 2.20462262;
	/**
	 * Example: 25.4 mm times this factor gives about 1.0 inch, as used by setResultValue for
	 * imperial length results.
	 */
	private static final double IN_PER_MM = 0.0393700787;
	/**
	 * The default length for each unit index, 1000 and 39.37. This same array instance is stored
	 * as the length default in inputValues, so it must not be mutated.
	 */
	final Double[] defaultLengths = new Double[] { 1000d, 39.37d };
	protected double lengthMm = defaultLengths[0];
	private final double unit = 1d;
	protected double pieceCount = 1d;
	/**
	 * Density in kg per cubic millimetre, set in onCreate; it stays 0 when no material row is
	 * found.
	 */
	protected double density;
	protected long descriptionId;
	protected TextView resultView, lengthView, unitView;
	View rootView;
	/**
	 * Columns read by the density query in onCreate.
	 */
	private final String[] projection = new String[] { "ZMATERIAL._id", "ZDENSITY", "ZINFO" };
	CalcSession state;
	Button priceButton, requestButton;
	/**
	 * Set only at the end of onCreateView, so updateUnits calls bindDetails on later unit changes
	 * but not during the first build, which has already bound the details.
	 */
	private boolean initialized = false;
	/**
	 * Every registered input EditText keyed by view id, filled by onCreateView and showValueField;
	 * updateUnits and highlightErrors walk it.
	 */
	protected SparseArray editTexts;

	/**
	 * Formats with at most two decimals and allows one more decimal for each leading zero after the
	 * point, up to ten. For example, 0.004 gives the pattern "#.####". The decimal separator is
	 * always '.', whatever the locale.
	 */
	private static String formatNumber(double number) {
		// Positive infinity becomes NaN so that it takes the NumberFormatException path below and
		// comes out as "NaN".
		if (number == Double.POSITIVE_INFINITY) {
			number = Double.NaN;
		}
		StringBuilder pattern = new StringBuilder("#.##");
		try {
			BigDecimal bd = new BigDecimal(Double.toString(number));
			int length = bd.toPlainString().length();
			int i = 0;
			double k = number;
			// One more fraction digit for each leading zero after the point, at most ten
			for (; i < length && (k *= 10) < 1 && i < 10; ++i) {
				pattern.append("#");
			}
		} catch (NumberFormatException e) {
			// NaN and negative infinity have no BigDecimal form and are returned as
			// Double.toString writes them.
			return Double.toString(number);
		}
		DecimalFormat format = new DecimalFormat(pattern.toString());
		DecimalFormatSymbols dfs = format.getDecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		format.setDecimalFormatSymbols(dfs);
		return format.format(number);
	}

	/**
	 * Only fields whose isLength flag is true get the mm or inches suffix for the current unit.
	 */
	private String labelWithUnit(int id, String label) {
		// The unboxed lookup needs an isLength entry for id, which showValueField stores before
		// calling this; a unitSystem other than 0 or 1 leaves the label without a suffix.
		if ((Boolean) state.isLength.get(id)) {
			switch (state.unitSystem) {
			case 0:
				label = String.format("%1$s (%2$s)", label, getString(R.string.CALCVIEW_IN_MM));
				break;
			case 1:
				label = String.format("%1$s (%2$s)", label, getString(R.string.CALCVIEW_IN_INCHES));
				break;
			}
		}
		return label;
	}

	// Restores the default inputs and clears all fields and results
	void clearAll() {
		// The fresh map drops every typed value, and its length entry is the shared defaultLengths
		// array.
		state.inputValues = defaultValues();
		resetFields();
		resetResults();
		// The buttons stay off until updateResults sees a piece weight above zero.
		priceButton.setEnabled(false);
		requestButton.setEnabled(false);
		clearEditText(R.id.value1);
		clearEditText(R.id.value2);
		clearEditText(R.id.value3);
		clearEditText(R.id.value4);
		clearEditText(R.id.value5);
		clearEditText(R.id.value6);
		clearEditText(R.id.value7);
		clearEditText(R.id.amount);
		clearEditText(R.id.length);
		// Amount and length are left empty, so their defaults come back as hints, for example
		// 39.37 for the length in imperial.
		setHintValue(R.id.amount, 1d);
		setHintValue(R.id.length, defaultLengths[state.unitSystem]);
	}

	/**
	 * Zero clears the hint instead of showing "0"; other values use no grouping and the locale's
	 * decimal separator, so 1000.0 shows as "1000".
	 */
	private void setHintValue(int valueId, double hintValue) {
		DecimalFormat format = new DecimalFormat();
		format.setGroupingUsed(false);
		EditText field = (EditText) editTexts.get(valueId);
		if (field != null) {
			if (hintValue == 0) {
				field.setHint("");
			} else {
				field.setHint(format.format(hintValue));
			}
		}
	}

	private void clearEditText(int valueId) {
		EditText field = (EditText) editTexts.get(valueId);
		if (field != null) {
			field.setText("");
			// The colour is reset too, so an error highlight does not outlast the cleared text.
			field.setTextColor(getResources().getColorStateList(R.color.result_normal));
		}
	}

	/**
	 * Only a disabled field, one filled by setResultValue, is emptied and re-enabled; enabled
	 * fields keep what the user typed.
	 */
	private void enableEditText(int valueId) {
		EditText field = (EditText) editTexts.get(valueId);
		if (field != null) {
			if (!field.isEnabled()) {
				field.setText("");
				field.setEnabled(true);
			}
		}
	}

	/**
	 * Stores the new unit system, relabels the screen, rewrites each length value field and the
	 * length field from the stored pair for that unit, then recalculates. With a pair {10, 0.394},
	 * selection 1 shows "0.394". Setting the text fires InputTextWatcher, which stores nothing
	 * when the stored number has at most three decimals, because the shown number then equals it.
	 */
	final void updateUnits(int selection) {
		String perLengthUnit = null, perPieceUnit = null;
		state.unitSystem = selection;
		// Update result labels
		DecimalFormat format = new DecimalFormat("#.###");
		DecimalFormatSymbols dfs = format.getDecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		format.setDecimalFormatSymbols(dfs);
		SwitchCompat unitSwitch = (SwitchCompat) rootView.findViewById(R.id.unitSwitch);
		String lengthLabel = getString(R.string.CALCVIEW_LENGTH);
		switch (selection) {
		case 0: // metric
			lengthLabel += " (" + getString(R.string.CALCVIEW_IN_MM) + ")";
			perLengthUnit = getString(R.string.calcview_metre);
			perPieceUnit = getString(R.string.CALCVIEW_PARTS);
			// Checked means metric and unchecked imperial, the same reading
			// UnitSwitchClickListener uses.
			unitSwitch.setChecked(true);
			break;
		case 1: // Imperial
			lengthLabel += " (" + getString(R.string.CALCVIEW_IN_INCHES) + ")";
			perLengthUnit = getString(R.string.calcview_inch);
			perPieceUnit = getString(R.string.CALCULATEVIEW_LB);
			unitSwitch.setChecked(false);
			break;
		}
		((TextView) rootView.findViewById(R.id.textLength)).setText(lengthLabel);
		View included = rootView.findViewById(R.id.includeResultView);
		((TextView) included.findViewById(R.id.lengthString)).setText(perLengthUnit);
		((TextView) included.findViewById(R.id.unitString)).setText(perPieceUnit);
		if (this instanceof SheetFragment) {
			TextView view = (TextView) rootView.findViewById(R.id.lengthString);
			if (selection == 0) {
				view.setText(R.string.calcview_metre2);
			} else {
				view.setText(R.string.calcview_inch2);
			}
		}

		// Value ids are found by name, value1 up to valueN where N is the size of editTexts;
		// length and amount are counted in N too, and names with no registered field are skipped.
		for (int i = 1; i < editTexts.size() + 1; i++) {
			int id = getResources().getIdentifier("value" + i, "id", getActivity().getPackageName());
			int labelId = getResources().getIdentifier("text" + i, "id", getActivity().getPackageName());
			if (editTexts.get(id) != null) {
				// Only length fields depend on the unit; other values keep the same number in both
				// systems.
				if ((Boolean) state.isLength.get(id)) {
					TextView valueLabel = (TextView) rootView.findViewById(labelId);
					valueLabel.setText(labelWithUnit(id, (String) state.labels.get(id)));
					EditText editText = (EditText) editTexts.get(id);
					Double[] pair = (Double[]) state.inputValues.get(id);
					if (pair != null) {
						double value1 = pair[state.unitSystem];
						editText.setTextColor(getResources().getColorStateList(R.color.result_normal));
						editText.setText(format.format(value1));
					}
				}
			}
		}
		EditText lengthTxt = (EditText) editTexts.get(R.id.length);
		// An empty length field keeps the stored value as a hint; a filled one gets it as text.
		if (lengthTxt.getText().length() == 0) {
			lengthTxt.setHint(format.format(((Double[]) state.inputValues.get(R.id.length))[state.unitSystem]));
		} else {
			lengthTxt.setText(format.format(((Double[]) state.inputValues.get(R.id.length))[state.unitSystem]));
		}
		recalculate(); // Fire recalculation
		if (getView() != null && initialized) {
			bindDetails(getView());
		}
	}

	private Map defaultValues() {
		Map defaults = new HashMap();
		// Length defaults to defaultLengths and amount to 1 in both units.
		defaults.put(R.id.length, defaultLengths);
		defaults.put(R.id.amount, new Double[] { 1d, 1d });
		return defaults;
	}

	/**
	 * Shows a value field that is treated as a length.
	 */
	protected final View showValue(int id, double hintValue, String label) {
		return showValueField(id, hintValue, label, true);
	}

	/**
	 * Maps value1..value7 to the labels text1..text7. isLength is stored in state.isLength and decides both
	 * the unit suffix and the inch conversion of results.
	 */
	protected final View showValueField(int id, double hintValue, String label, boolean isLength) {
		state.labels.put(id, label);
		TextView valueLabel = null;
		// Only value1 to value7 have a label here; any other id leaves valueLabel null.
		switch (id) {
		case R.id.value1:
			valueLabel = (TextView) rootView.findViewById(R.id.text1);
			break;
		case R.id.value2:
			valueLabel = (TextView) rootView.findViewById(R.id.text2);
			break;
		case R.id.value3:
			valueLabel = (TextView) rootView.findViewById(R.id.text3);
			break;
		case R.id.value4:
			valueLabel = (TextView) rootView.findViewById(R.id.text4);
			break;
		case R.id.value5:
			valueLabel = (TextView) rootView.findViewById(R.id.text5);
			break;
		case R.id.value6:
			valueLabel = (TextView) rootView.findViewById(R.id.text6);
			break;
		case R.id.value7:
			valueLabel = (TextView) rootView.findViewById(R.id.text7);
			break;
		}
		assert valueLabel != null;
		valueLabel.setVisibility(View.VISIBLE);
		// Stored before labelWithUnit runs, because that method unboxes this entry.
		state.isLength.put(id, isLength);
		valueLabel.setText(labelWithUnit(id, label));
		EditText editText = (EditText) rootView.findViewById(id);
		editText.setVisibility(View.VISIBLE);
		// Zero means no hint; otherwise Double.toString is used, so 5 shows as "5.0".
		if (hintValue == 0) {
			editText.setHint("");
		} else {
			editText.setHint(Double.toString(hintValue));
		}
		// A value kept from an earlier view is put back before the watcher is attached, so
		// restoring it does not trigger a recalculation.
		if (state.inputValues.get(id) != null) {
			editText.setText(Double.toString(((Double[]) state.inputValues.get(id))[state.unitSystem]));
		}
		// Every value field gets a length watcher whatever isLength says, so the watcher converts
		// its input between units and ignores it while it is disabled as a result.
		editText.addTextChangedListener(new InputTextWatcher(this, id, true));

		editTexts.put(id, editText);
		return editText;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_material_calculator, container, false);

		resultView = (TextView) rootView.findViewById(R.id.resultValue);
		lengthView = (TextView) rootView.findViewById(R.id.lengthValue);
		unitView = (TextView) rootView.findViewById(R.id.unitValue);

		rootView.findViewById(R.id.clearButton).setOnClickListener(new ClearClickListener(this));

		// Setup main length field
		DecimalFormat format = new DecimalFormat();
		format.setGroupingUsed(false);
		EditText lengthEditText = (EditText) rootView.findViewById(R.id.length);
		// state must already be set by onCreate; the pair comes from defaultValues or from earlier
		// input.
		Double length = ((Double[]) state.inputValues.get(R.id.length))[state.unitSystem];
		// The default length stays a hint, so the field is empty and typing replaces it; any other
		// stored length is shown as text before the watcher is attached.
		if (length.equals(defaultLengths[state.unitSystem])) {
			lengthEditText.setHint(format.format(length));
		} else {
			lengthEditText.setText(format.format(length));
		}
		lengthEditText.addTextChangedListener(new InputTextWatcher(this, R.id.length, true));
		editTexts.put(R.id.length, lengthEditText);
		TextView lengthText = (TextView) rootView.findViewById(R.id.textLength);
		// Always labelled in mm here; updateUnits, called below, relabels it for the current unit.
		lengthText.setText(getString(R.string.CALCVIEW_LENGTH) + " (" + getString(R.string.CALCVIEW_IN_MM) + ")");
		// Setup amount
		EditText amountEditText = (EditText) rootView.findViewById(R.id.amount);
		Double amount = ((Double[]) state.inputValues.get(R.id.amount))[state.unitSystem];
		// An amount of 1 is the default and stays a hint, like the default length.
		if (amount.doubleValue() == 1) {
			amountEditText.setHint(format.format(amount));
		} else {
			amountEditText.setText(format.format(amount));
		}
		// Amount is not a length field, so the watcher stores the same number for both units.
		amountEditText.addTextChangedListener(new InputTextWatcher(this, R.id.amount, false));
		editTexts.put(R.id.amount, amountEditText);
		TextView amountText = (TextView) rootView.findViewById(R.id.textAmount);
		amountText.setText(R.string.CALCULATEVIEW_UNITS);

		// Setup unit switch
		final SwitchCompat unitSwitch = (SwitchCompat) rootView.findViewById(R.id.unitSwitch);
		rootView.findViewById(R.id.unitSwitchLayout).setOnClickListener(new UnitSwitchClickListener(this, unitSwitch));

		// Subclasses register their value fields here, before updateUnits, whose loop reads
		// editTexts and state.isLength.
		setupViews(rootView);

		bindDetails(rootView);

		// Both buttons are assigned before updateUnits, since its recalculation can reach
		// updateResults or showError, which use them.
		priceButton = (Button) rootView.findViewById(R.id.button_price);
		priceButton.setEnabled(false);
		requestButton = (Button) rootView.findViewById(R.id.button_request);
		requestButton.setEnabled(false);
		updateUnits(state.unitSystem);

		initialized = true;
		return rootView;
	}

	/**
	 * Takes weights in kg, computed from metric inputs, and shows them in the selected unit: a
	 * total of 10 kg in imperial becomes 22.0462262 and shows as "22.05 lb". The buttons are
	 * enabled only for a piece weight above zero.
	 */
	protected final void updateResults(double weightPerLength, double pieceWeight, double totalWeight) {
		double perLength = weightPerLength, perPiece = pieceWeight, total = totalWeight;
		String weightUnit = getString(R.string.kg);
		// Only imperial has a case, so in metric the values and the kg unit are shown as given.
		switch (state.unitSystem) {
		case 1: // Imperial: pounds and inches
			if (this instanceof SheetFragment) {
				perLength *= 0.00142233433;
			} else {
				perLength = LBS_PER_KG * perLength / 39.3700787;
			}
			perPiece *= LBS_PER_KG;
			total *= LBS_PER_KG;
			weightUnit = getString(R.string.lb);
			break;
		}
		lengthView.setText(formatNumber(perLength));
		unitView.setText(formatNumber(perPiece));

		String weight = formatNumber(total);
		resultView.setText(weight + " " + weightUnit);

		// Piece count and length store metric (index 0) values whatever unit is selected; the piece
		// weight is stored as shown, so in lb when imperial is selected.
		state.pieceCount = getFirstValue(R.id.amount);
		state.length = getFirstValue(R.id.length);
		state.pieceWeight = perPiece;
		priceButton.setEnabled(perPiece > 0);
		requestButton.setEnabled(perPiece > 0);

		// getView is null until onCreateView returns, so the first recalculation skips this colour
		// reset.
		if (getView() != null) {
			// Every focusable EditText goes back to the normal colour, clearing earlier error
			// highlights.
			for (View v : getView().getFocusables(View.FOCUS_FORWARD)) {
				if (v instanceof EditText) {
					EditText et = (EditText) v;
					et.setTextColor(getResources().getColorStateList(R.color.result_normal));
				}
			}
		}
	}

	/**
	 * Shows a computed value in a field and makes it read-only; removing its stored input makes
	 * hasValue false and getFirstValue 0 for it. For value fields, whose watchers are length
	 * watchers, the new text is ignored because the field is disabled first. NaN shows
	 * resultError, which InputTextWatcher also skips.
	 */
	protected final void setResultValue(int valueResId, double result) {
		EditText view = (EditText) editTexts.get(valueResId);
		view.setEnabled(false);
		state.inputValues.remove(valueResId);
		if (Double.isNaN(result)) {
			view.setText(R.string.resultError);
		} else {
			DecimalFormat format = new DecimalFormat("#.###");
			DecimalFormatSymbols dfs = format.getDecimalFormatSymbols();
			dfs.setDecimalSeparator('.');
			format.setDecimalFormatSymbols(dfs);
			// The result is taken as mm and is converted only for imperial length fields, so 25.4
			// shows as "1"; the unboxed isLength entry must exist, as showValueField ensures.
			if (state.unitSystem == 1 && (Boolean) state.isLength.get(valueResId)) {
				result = result * IN_PER_MM;
			}

			view.setText(format.format(result));
			// Negative results stay visible but in the error colour.
			if (result < 0) {
				view.setTextColor(getResources().getColorStateList(R.color.result_error));
			} else {
				view.setTextColor(getResources().getColorStateList(R.color.result_normal));
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// descriptionId is 0 when no arguments are present.
		descriptionId = getArguments() != null ? getArguments().getLong("descid") : 0;
		// The shared session holds the state that InputTextWatcher and the click listeners reach
		// through this fragment.
		state = CalcSession.getInstance();

		// A negative unitSystem means no unit has been chosen yet, so it is taken from
		// state.unitSetting.
		if (state.unitSystem < 0) {
			state.unitSystem = state.unitSetting;
		}

		if (state.inputValues == null) {
			state.inputValues = defaultValues();
		}

		if (state.labels == null) {
			state.labels = new HashMap();
		}
		if (state.isLength == null) {
			state.isLength = new HashMap();
		}

		// Setup density
		editTexts = new SparseArray();
		Uri matUri = Uri.withAppendedPath(MaterialContract.materialDescUri, Long.toString(descriptionId));
		// loadInBackground is called directly, so the query runs on the calling thread and the
		// cursor is ready at once.
		Cursor c = new android.support.v4.content.CursorLoader(getActivity(), matUri, projection, null, null, MaterialColumns.matchAscOrder).loadInBackground();
		// Without a row, density keeps its field value, and the session's densityTexts and
		// unitCount are left as they were.
		if (c.moveToFirst()) {
			DecimalFormat format = new DecimalFormat("#.###");
			DecimalFormatSymbols dfs = format.getDecimalFormatSymbols();
			dfs.setDecimalSeparator('.');
			format.setDecimalFormatSymbols(dfs);

			double densityKg = c.getDouble(c.getColumnIndex("ZDENSITY"));
			// kg/dm³ to kg/mm³, the unit of the dimensions. Example: 7.85 becomes 0.00000785.
			density = densityKg / 1000000;

			// Example: 7.85 gives 0.28359695, stored as "0.284"; index 0 keeps the unformatted kg
			// value.
			double densityLb = densityKg * 0.036127;
			String[] densityTexts = new String[2];
			densityTexts[0] = Double.toString(densityKg);
			densityTexts[1] = format.format(densityLb);
			state.densityTexts = densityTexts;
			state.unitCount = c.getInt(c.getColumnIndex("ZINFO"));
		}
		c.close();
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.common, menu);
	}

	/**
	 * Only the first three ids are used, so the array needs at least three entries; each field is
	 * re-enabled if it held a result, and its hint is cleared.
	 */
	protected final void clearFields(int[] fields) {
		for (int i = 0; i < 3; i++) {
			int res = fields[i];
			enableEditText(res);
			setHintValue(res, 0);
		}
	}

	/**
	 * values needs an entry for each id; each pair goes through setResultValue.
	 */
	protected final void setValues(int[] valueResIds, double[] values) {
		for (int i = 0; i < valueResIds.length; i++) {
			setResultValue(valueResIds[i], values[i]);
		}
	}

	protected abstract void setupViews(View rootView);

	/**
	 * Arrays.binarySearch needs ids sorted ascending; every other registered field, length and
	 * amount included, is set back to the normal colour.
	 */
	protected final void highlightErrors(int... ids) {
		for (int i = 0; i < editTexts.size(); i++) {
			int key = editTexts.keyAt(i);
			EditText view = (EditText) editTexts.get(key);
			if (Arrays.binarySearch(ids, key) >= 0) {
				view.setTextColor(getResources().getColorStateList(R.color.result_error));
			} else {
				view.setTextColor(getResources().getColorStateList(R.color.result_normal));
			}
		}
	}

	/**
	 * Returns the metric half of the pair, or 0 when the field has no stored input, as after
	 * setResultValue or when a value field is emptied.
	 */
	protected final double getFirstValue(int valueId) {
		return state.inputValues.get(valueId) != null ? ((Double[]) state.inputValues.get(valueId))[0] : 0d;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Emptying amount or length restores their defaults, so for those fields this stays true after
	 * editing.
	 */
	protected final boolean hasValue(int resId) {
		return state.inputValues.get(resId) != null;
	}

	protected final View hideView(int valueResId) {
		View view = rootView.findViewById(valueResId);
		// INVISIBLE keeps the view's space in the layout.
		view.setVisibility(View.INVISIBLE);
		return view;
	}

	protected final void setShapePreview(int drawableResId) {
		ImageView preview = (ImageView) rootView.findViewById(R.id.shapePreview);
		preview.setImageResource(drawableResId);
		// The drawable id is also recorded in the session alongside the other calculator state.
		CalcSession.getInstance().shapeImageId = drawableResId;
	}

	@Override
	public final void onResume() {
		super.onResume();
		getActivity().setTitle(R.string.CALCULATEVIEW_TITLE);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Hides the soft keyboard from the root view's window when the screen is left.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
	}

	protected abstract void recalculate();

	protected final void resetResults() {
		lengthView.setText("0.00");
		unitView.setText("0.00");
		resultView.setText("0.00");
	}

	/**
	 * Marks all three results as errors and disables the buttons; the focused field gets the error
	 * colour, other enabled fields the normal one, and disabled result fields keep theirs. Nothing
	 * happens before the view exists.
	 */
	protected final void showError() {
		if (getView() != null) {
			lengthView.setText(R.string.resultError);
			unitView.setText(R.string.resultError);
			resultView.setText(R.string.resultError);
			priceButton.setEnabled(false);
			requestButton.setEnabled(false);
			for (View v : getView().getFocusables(View.FOCUS_FORWARD)) {
				if (v instanceof EditText) {
					EditText et = (EditText) v;
					if (v.hasFocus()) {
						et.setTextColor(getResources().getColorStateList(R.color.result_error));
					} else if (et.isEnabled()) {
						et.setTextColor(getResources().getColorStateList(R.color.result_normal));
					}
				}
			}
		}
	}

	/**
	 * Re-enables result fields with their text emptied and clears every value hint, while typed
	 * values stay; subclasses may override it.
	 */
	protected void resetFields() {
		enableEditText(R.id.value1);
		enableEditText(R.id.value2);
		enableEditText(R.id.value3);
		enableEditText(R.id.value4);
		enableEditText(R.id.value5);
		enableEditText(R.id.value6);
		enableEditText(R.id.value7);
		setHintValue(R.id.value1, 0);
		setHintValue(R.id.value2, 0);
		setHintValue(R.id.value3, 0);
		setHintValue(R.id.value4, 0);
		setHintValue(R.id.value5, 0);
		setHintValue(R.id.value6, 0);
		setHintValue(R.id.value7, 0);
	}

}

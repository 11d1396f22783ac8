/*
 * Walks MaterialActivity through its material groups, material lists, search, shape chooser and
 * calculator with the helpers of MaterialFlowTestBase. The tests cover the specific weight in
 * metric and imperial units, the recently used list, search results and picked suggestions, the
 * sorted shape spinner with its icons and delivery hints, request entries in the cart, and when
 * the cart menu item is visible.
 */
package com.galrotec.metalworld.material;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.galrotec.metalworld.R;
import com.galrotec.metalworld.calc.MaterialEntry;
import com.galrotec.metalworld.calc.MaterialList;
import com.galrotec.metalworld.contact.mail.OrderCartActivity;
import com.galrotec.metalworld.material.calculator.RoundBarFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MaterialActivityTest extends MaterialFlowTestBase {
	/**
	 * The row format that rows() builds: the name, then " | " and the specific-weight line.
	 */
	private static final String STEEL = "EN S-X235 | Specific weight: 7.85 kg/dm³";

	@Test
	public void groupListsItsMaterialsWithSpecificWeight() {
		start(null);
		// Group rows have no specific-weight line, so each row is the bare name.
		assertEquals(Arrays.asList("Recently used", "Aluminium alloys", "Copper and brass", "Steel", "Plastics"), rows());
		tap("Steel");
		assertEquals(6, rows().size());
		assertTrue(rows().contains(STEEL));
	}

	@Test
	public void imperialSettingShowsPoundsPerCubicInch() {
		// A unit_system of "1" selects imperial units. It is committed before start() so the
		// activity reads it when it is created.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("unit_system", "1").commit();
		start(null);
		tap("Steel");
		// 7.85 kg/dm³ × 0.036127 = 0.2836 lb/in³
		assertTrue(rows().contains("EN S-X235 | Specific weight: 0.284 lb/in³"));
	}

	@Test
	public void recentlyUsedListsMaterialAfterContinue() {
		start(null);
		tap("Recently used");
		// The list stays empty until a material has been taken on with Continue.
		assertTrue(rows().isEmpty());
		back();
		tap("Steel");
		tap("EN S-X235");
		click(R.id.continueBtn);
		// Three backs go from the calculator to the shapes, the steel list and the groups.
		back();
		back();
		back();
		tap("Recently used");
		assertEquals(Arrays.asList(STEEL), rows());
	}

	@Test
	public void searchListsMatchesAndSuggestionOpensShapes() {
		// The "/" stays inside one path segment of the search URI.
		start(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "CrNi 18/10"));
		// The query matches exactly one material.
		assertEquals(Arrays.asList("EN X-1401 (CrNi 18/10) | Specific weight: 7.9 kg/dm³"), rows());
		tap("EN X-1401 (CrNi 18/10)");
		assertEquals("EN X-1401 (CrNi 18/10)", text(R.id.material));
		// A picked suggestion reaches the running (singleTop) activity with the description _id.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("11")));
		ShadowLooper.idleMainLooper();
		assertEquals("EN S-X235", text(R.id.material));
	}

	@Test
	public void shapesAreSortedWithIconsAndContinueOpensTheChosenCalculator() {
		start(null);
		tap("Steel");
		tap("EN S-X235");
		assertEquals("EN S-X235", text(R.id.material));
		// AISI is neither a DIN nor an EN designation.
		assertEquals("DIN St X37-2", text(R.id.material_enaw1));
		assertEquals(View.GONE, activity.findViewById(R.id.material_enaw2).getVisibility());

		Spinner spinner = (Spinner) activity.findViewById(R.id.shapeSpinner);
		SpinnerAdapter adapter = spinner.getAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add((String) adapter.getItem(i));
		}
		List<String> sorted = new ArrayList<>(names);
		// sort(null) uses natural string order, so the spinner must already list its shapes
		// alphabetically.
		sorted.sort(null);
		assertEquals(26, names.size());
		assertEquals(sorted, names);
		// Builds the drop-down row for Round bar and checks its label and icon.
		View row = adapter.getDropDownView(names.indexOf("Round bar"), null, spinner);
		assertEquals("Round bar", ((TextView) row.findViewById(R.id.string1)).getText().toString());
		assertEquals(R.drawable.shapes_rundstange, iconOf((ImageView) row.findViewById(R.id.icon)));

		// A new session starts at shape 0, the octagon bar, which steel is not delivered in.
		assertEquals("Octagon bar", spinner.getSelectedItem());
		// INVISIBLE keeps the delivery area's space while it shows nothing.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.delivery).getVisibility());
		select(R.id.shapeSpinner, "U-profile");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.delivery).getVisibility());
		assertEquals("Lengths up to 12 m", text(R.id.deliveryInfo));
		select(R.id.shapeSpinner, "Round bar");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.delivery).getVisibility());
		// Round bar is delivered, but it has no extra delivery text, so that line is removed
		// entirely.
		assertEquals(View.GONE, activity.findViewById(R.id.deliveryInfo).getVisibility());
		assertEquals(R.drawable.shapes_rundstange, iconOf((ImageView) activity.findViewById(R.id.shapePreview)));

		click(R.id.continueBtn);
		assertTrue(shown() instanceof RoundBarFragment);
		back();
		// Coming back from the calculator keeps the chosen shape instead of resetting to shape 0.
		assertEquals("Round bar", ((Spinner) activity.findViewById(R.id.shapeSpinner)).getSelectedItem());
	}

	@Test
	public void requestAddsEntryOnceAndOpensCart() {
		openCalculator("Round bar");
		type(R.id.value1, "20");
		type(R.id.amount, "3");
		// The request button is enabled once a diameter and an amount are typed.
		assertTrue(activity.findViewById(R.id.button_request).isEnabled());
		click(R.id.button_request);
		assertEquals(OrderCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		List entries = MaterialList.getInstance().entries;
		assertEquals(1, entries.size());
		MaterialEntry entry = (MaterialEntry) entries.get(0);
		assertEquals("EN S-X235", entry.materialName);
		assertEquals("Round bar", entry.shapeName);
		assertEquals(3, entry.quantity);
		// π × 10² mm² × 1000 mm × 7.85e-6 kg/mm³ = 2.466 kg a piece
		assertEquals(2.466, entry.pieceWeight, 0.001);

		// The same material, shape and diameter add to the existing entry, so 3 + 3 = 6. A
		// diameter of 30 makes a second entry.
		click(R.id.button_request);
		assertEquals(1, entries.size());
		assertEquals(6, entry.quantity);
		type(R.id.value1, "30");
		click(R.id.button_request);
		assertEquals(2, entries.size());
	}

	@Test
	public void menuCartOpensCartAndUpActsAsBack() {
		start(null);
		tap("Steel");
		assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_cart).isVisible());
		// The entry goes straight into the singleton, and the item becomes visible only once the
		// next screen rebuilds the menu.
		MaterialList.getInstance().entries.add(new MaterialEntry());
		tap("EN S-X235");
		assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_cart).isVisible());
		shadowOf(activity).clickMenuItem(R.id.menu_cart);
		assertEquals(OrderCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Up acts like back: it goes from the shapes to the steel list, and one more back reaches
		// the groups.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(rows().contains(STEEL));
		back();
		assertTrue(rows().contains("Steel"));
	}

	@Test
	public void calculatorShowsCartItemOnlyWithEntries() {
		openCalculator("Round bar");
		assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_cart).isVisible());
		type(R.id.value1, "20");
		type(R.id.amount, "1");
		click(R.id.button_request);
		// the cart opens over the calculator; back from it resumes the calculator
		controller.pause().stop().restart().start().resume();
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_cart).isVisible());
	}

	/**
	 * Returns the resource id the view's drawable was created from.
	 */
	private static int iconOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}

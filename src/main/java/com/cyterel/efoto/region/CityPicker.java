/*
 * Lets the user pick a province, city and district from one region table, which is loaded once and
 * kept in static fields for the rest of the process. init must run before showPicker, which builds
 * its wheels and dialog with the stored context. The wheels are chained: a province change refills
 * the cities, which in turn refills the districts. Every refill goes back to the first entry, so
 * the three wheel values always index the current lists when OK reads them.
 */
package com.cyterel.efoto.region;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.cyterel.efoto.data.database.model.City;
import com.cyterel.efoto.data.database.model.County;
import com.cyterel.efoto.data.database.model.Province;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Province / city / district picker over the region table in assets/region.json. init keeps the
 * context the dialog is shown in and reads the table once; showPicker shows three wheels and
 * reports the picked names and codes.
 */
public final class CityPicker {

    /**
     * Replaced by every init call; the dialog and wheels use whichever context was given last.
     */
    private static Context context;
    private static List<Province> provinces;

    private CityPicker() {
    }

    public static void init(Context ctx) {
        context = ctx;
        // The table is read only once; if reading fails, the error is printed, provinces stays
        // null and the next init tries again.
        if (provinces == null) {
            try (Reader reader = new InputStreamReader(ctx.getAssets().open("region.json"), Charset.forName("UTF-8"))) {
                provinces = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
                }.getType());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the picker in the context given to init. OK reports the three names and codes; a city
     * without districts reports an empty district name and code.
     */
    public static void showPicker(Callback callback) {
        // Without a table the list is empty, so each wheel shows one blank entry and OK does
        // nothing.
        final List<Province> list = provinces == null ? Collections.<Province>emptyList() : provinces;
        final NumberPicker provincePicker = new NumberPicker(context);
        final NumberPicker cityPicker = new NumberPicker(context);
        final NumberPicker districtPicker = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            // Keeps the wheel's text field from taking focus, so values can only be scrolled and
            // not typed; with wrapping off, the wheel stops at its first and last entries.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
        }

        List<String> provinceNames = new ArrayList<>();
        for (Province province : list) {
            provinceNames.add(province.getProvinceName());
        }
        fill(provincePicker, provinceNames);
        // Fills the city and district wheels for the first province before any listener is
        // attached.
        fillCities(list, provincePicker, cityPicker, districtPicker);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillCities(list, provincePicker, cityPicker, districtPicker));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillDistricts(list, provincePicker, cityPicker, districtPicker));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on each wheel gives three equal columns; each wheel gets its own
        // copy of the params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(provincePicker, params);
        layout.addView(cityPicker, new LinearLayout.LayoutParams(params));
        layout.addView(districtPicker, new LinearLayout.LayoutParams(params));

        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (list.isEmpty()) {
                        return;
                    }
                    Province province = list.get(provincePicker.getValue());
                    City city = province.getCities().get(cityPicker.getValue());
                    List<County> counties = city.getCounties();
                    // A city whose county list is null or empty has only the blank entry, so the
                    // district wheel's value is not used.
                    County county = counties == null || counties.isEmpty() ? null : counties.get(districtPicker.getValue());
                    callback.onPicked(province.getProvinceName(), city.getCityName(),
                            county == null ? "" : county.getName(),
                            String.valueOf(province.getId()), String.valueOf(city.getId()),
                            county == null ? "" : String.valueOf(county.getId()));
                })
                .show();
    }

    private static void fillCities(List<Province> list, NumberPicker provincePicker, NumberPicker cityPicker,
                                   NumberPicker districtPicker) {
        List<String> names = new ArrayList<>();
        if (!list.isEmpty()) {
            for (City city : list.get(provincePicker.getValue()).getCities()) {
                names.add(city.getCityName());
            }
        }
        fill(cityPicker, names);
        // A new city list means the district list must follow it, for the first city, which is now
        // selected.
        fillDistricts(list, provincePicker, cityPicker, districtPicker);
    }

    private static void fillDistricts(List<Province> list, NumberPicker provincePicker, NumberPicker cityPicker,
                                      NumberPicker districtPicker) {
        List<String> names = new ArrayList<>();
        if (!list.isEmpty()) {
            // Province and city values index the lists directly; this holds because fill keeps
            // each wheel's range equal to its list size.
            List<County> counties = list.get(provincePicker.getValue()).getCities()
                    .get(cityPicker.getValue()).getCounties();
            if (counties != null) {
                for (County county : counties) {
                    names.add(county.getName());
                }
            }
        }
        fill(districtPicker, names);
    }

    /**
     * Shows the names on the wheel and selects the first; an empty list shows one blank entry.
     */
    private static void fill(NumberPicker picker, List<String> names) {
        if (names.isEmpty()) {
            names.add("");
        }
        // The old names are cleared before the range changes, so min and max are set while no
        // array of a different length is attached.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Two names give the range 0 to 1; the blank-entry case gives 0 to 0.
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(0);
    }

    /**
     * Receives the picked region: names, then the codes (the region ids as text).
     */
    public interface Callback {
        void onPicked(String province, String city, String district,
                      String provinceCode, String cityCode, String districtCode);
    }
}

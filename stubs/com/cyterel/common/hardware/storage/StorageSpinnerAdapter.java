/*
 * Stand-in for the USB camera driver module (com.cyterel.common.hardware): the spinner adapter
 * listing the camera's storages by path.
 */
package com.cyterel.common.hardware.storage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StorageSpinnerAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Integer> storageIds = new ArrayList<>();
    private final List<String> paths = new ArrayList<>();
    /** The spinner draws only its selected entry through getView, so that position is kept here. */
    private int selected;

    public StorageSpinnerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Adds the storage, or changes its path when the id is known already. */
    public void updateStorage(int storageId, String path) {
        int index = storageIds.indexOf(storageId);
        if (index < 0) {
            storageIds.add(storageId);
            paths.add(path);
        } else {
            paths.set(index, path);
        }
        notifyDataSetChanged();
    }

    public String getSelectedPath() {
        return paths.isEmpty() ? null : paths.get(Math.min(selected, paths.size() - 1));
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return storageIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        selected = position;
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        view.setText(paths.get(position));
        return view;
    }
}

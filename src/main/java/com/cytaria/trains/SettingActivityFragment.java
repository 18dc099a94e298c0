/*
 * Builds the settings screen as a plain ListView whose SectionedAdapter holds two sections: query
 * settings backed by an UpdateAdapter, and other items backed by a TableCellAdapter. Each row is a
 * {label, value} pair, with the query values taken from HistoryDatabase and the other rows having
 * no value. Item clicks go to SettingItemClickListener, which receives this fragment.
 */
package com.cytaria.trains;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytaria.trains.custom.UpdateAdapter;
import com.cytaria.trains.data.HistoryDatabase;
import com.cytaria.travel.custom.SectionedAdapter;
import com.cytaria.travel.custom.TableCellAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingActivityFragment extends Fragment {

	private UpdateAdapter settingsAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SectionedAdapter adapter = new SectionedAdapter(getActivity());
		
		List<String[]> data = new ArrayList<String[]>();
		// Row values come from HistoryDatabase's static getters at the time the view is created.
		data.add(new String[] {"站站查询结果排序", HistoryDatabase.getEmpty()} );
		data.add(new String[] {"列车类型过滤", HistoryDatabase.getAllLabel()} );
		settingsAdapter = new UpdateAdapter(getActivity(), data);
        adapter.addSection("查询设置", settingsAdapter);

        // 其他
        List<String[]> otherData = new ArrayList<String[]>();
        // A null value leaves these rows with only a label.
        otherData.add(new String[] {"使用帮助", null} );
        otherData.add(new String[] {"意见反馈", null} );
        TableCellAdapter ta = new TableCellAdapter(getActivity(), otherData);
        adapter.addSection("其他", ta);
		
        // The list is created in code with a white background rather than inflated from a layout.
        ListView listView = new ListView(getActivity());
        listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SettingItemClickListener(this));
		
		return listView;
	}

}

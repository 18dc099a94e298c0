/*
 * Shows one train line's stops in a list with two column layouts: timetable (mode 0) and fares
 * (any other mode). onCreateView loads the description and stop list from TrainDatabase, adds a
 * description header and a column header above the rows, and installs the adapter and click
 * listeners. The line field must be set before the view is created, since its name and label are
 * read there.
 */
package com.cytaria.trains;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytaria.trains.data.LineInfo;
import com.cytaria.trains.data.TrainDatabase;
import com.cytaria.trains.data.TrainDetail;
import com.cytaria.trains.custom.DetailHeaderView;
import com.cytaria.travel.custom.AbstractSizableView;

import java.util.ArrayList;
import java.util.List;

public class LineDetailFragment extends Fragment {
	public List items = new ArrayList();
	public LineInfo line;

	DetailHeaderView headerView;
	ListView listView;
	LineDetailAdapter adapter;
	private RadioGroup typeGroup;

	/**
	 * Sets the activity title and the column header cells. Mode 0 gives five fixed timetable
	 * columns; any other mode builds fare columns from the last stop's prices.
	 */
	final void showHeaders(int mode) {
		if (mode == 0) {
			FragmentActivity activity = getActivity();
			activity.setTitle(line.name + " 运行时刻");
			String[] headers = new String[5];
			headers[0] = "No";
			headers[1] = "车站";
			headers[2] = "到站";
			headers[3] = "离站";
			headers[4] = "距离";
			headerView.setCells(headers);

		} else {
			FragmentActivity activity = getActivity();
			activity.setTitle(line.name + " 票价");
			int i = 0;
			// Needs at least one item: with an empty list this index is -1 and get throws.
			TrainDetail detail = (TrainDetail) items.get(items.size() - 1);
			String[] fares = detail.prices.split(" ");
			String[] headers = new String[fares.length + 2];
			headers[0] = "No";
			headers[1] = "车站";
			for (String s2 : fares) {
				// Each space-separated fare token is cut after its last 座, or else after its first
				// 卧; a token with neither stays whole. For example, 硬座50 becomes 硬座 and 软卧120
				// becomes 软卧.
				int seatPosition = s2.lastIndexOf("座");
				if (seatPosition == -1) {
					seatPosition = s2.indexOf("卧");
				}
				if (seatPosition != -1)
					s2 = s2.substring(0, seatPosition + 1);
				// Column i+2 holds fare i, after the two fixed No and station columns.
				headers[i + 2] = s2.replace("软座/硬座", "软/硬座");
				i++;
			}
			headerView.setCells(headers);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.detail, container, false);

		listView = (ListView) view.findViewById(R.id.ListView01);
		TextView tv = (TextView) view.findViewById(R.id.detailTitle);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AbstractSizableView.primaryTextSize);
		tv.setText(line.name);

		RadioButton b0 = (RadioButton) view.findViewById(R.id.radio_button0);
		b0.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				AbstractSizableView.primaryTextSize);
		RadioButton b1 = (RadioButton) view.findViewById(R.id.radio_button1);
		b1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				AbstractSizableView.primaryTextSize);
		typeGroup = (RadioGroup) view.findViewById(R.id.detailType);
		typeGroup.setOnCheckedChangeListener(new LineDetailCheckedListener(this));
		View comment = inflater.inflate(R.layout.detail_comment, null);
		TextView header = (TextView) comment.findViewById(R.id.header);
		TrainDatabase db = TrainDatabase.getInstance();
		// On failure the error is only printed, and items keeps its earlier value, at first an
		// empty list.
		try {
			header.setText(db.describeTrain(line.name, line.label));
			items = db.getStopList(line);
		} catch (Exception e) {
			e.printStackTrace();
		}
		header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AbstractSizableView.primaryTextSize);
		listView.addHeaderView(comment);
		View header1 = inflater.inflate(R.layout.detail_header, null);
		headerView = (DetailHeaderView) header1.findViewById(R.id.headerView);
		// headerView must be assigned before this call, which fills its cells.
		showHeaders(0);
		// The description header is added first, so the column header sits between it and the
		// rows; both are added before setAdapter.
		listView.addHeaderView(header1);
		adapter = new LineDetailAdapter(this, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LineDetailItemClickListener(this));
		Button button = (Button) view.findViewById(R.id.back);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AbstractSizableView.primaryTextSize);
		button.setOnClickListener(new LineDetailBackClickListener(this));

		return view;
	}
}

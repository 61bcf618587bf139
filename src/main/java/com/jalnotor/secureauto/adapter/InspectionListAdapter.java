package com.jalnotor.secureauto.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotor.secureauto.R;
import com.jalnotor.secureauto.data.model.CaseDetails;

import java.util.ArrayList;

/**
 * Binds a list of CaseDetails to inspection rows, copying eight fields into each row's text views.
 * Rows are recycled through an InspectionViewHolder kept in the view tag, so findViewById runs
 * once per created row. getItem returns only the position, and InspectionItemClickListener looks
 * up the case in owner.activity.resultItems by that same position.
 */
public class InspectionListAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList items;
	/**
	 * The inflater is static and shared, so each new adapter overwrites it with its own activity's
	 * inflater.
	 */
	private static LayoutInflater inflater = null;
	Display display;

	public InspectionListAdapter(Activity a, ArrayList list) {
		activity = a;
		// The caller's list is kept by reference, so additions show after notifyDataSetChanged.
		items = list;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		InspectionViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.inspection_row, null);
			holder = new InspectionViewHolder();

			holder.refNo = (TextView) vi.findViewById(R.id.et_refno);
			holder.company = (TextView) vi.findViewById(R.id.et_cmpny);
			holder.customerName = (TextView) vi.findViewById(R.id.et_cust_name);
			holder.customerNo = (TextView) vi.findViewById(R.id.et_cust_no);
			holder.inspectionAddress = (TextView) vi
					.findViewById(R.id.et_insp_add);
			holder.remark = (TextView) vi.findViewById(R.id.et_remark);
			holder.vehicleNo = (TextView) vi.findViewById(R.id.et_vehicle_no);
			holder.paymentMode = (TextView) vi
					.findViewById(R.id.et_payment_mode);
			vi.setTag(holder);
		} else
			holder = (InspectionViewHolder) vi.getTag();
		// Every field is rewritten on each bind, so a recycled row never keeps the text of the
		// previous case.
		CaseDetails details = ((CaseDetails) items.get(position));
		holder.refNo.setText(details.refNo);
		holder.company.setText(details.companyName);
		holder.customerName.setText(details.customerName);
		holder.customerNo.setText(details.customerNo);
		holder.inspectionAddress.setText(details.inspectionAddress);
		holder.remark.setText(details.initialRemark);
		holder.vehicleNo.setText(details.vehicleNo);
		holder.paymentMode.setText(details.paymentMode);
		return vi;
	}

};

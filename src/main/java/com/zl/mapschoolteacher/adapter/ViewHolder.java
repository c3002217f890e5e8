/*
 * Groups a row's name label, image, extra text view and progress bar for reuse.
 */
package com.zl.mapschoolteacher.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {

	    TextView name;
	    ImageView image;
	    TextView calculateTv;
	    ProgressBar progressBar;
}

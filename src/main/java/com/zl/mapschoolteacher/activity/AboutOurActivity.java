/*
 * Shows the installed version name and lets the user call a service line through a pop-up dialog.
 * Tapping the phone text builds and shows the dialog. Its call button closes the dialog and either
 * calls at once when CALL_PHONE is already granted or requests that permission with code 10;
 * onRequestPermissionsResult then places the call or shows a refusal toast. The cancel button and
 * touches outside only close the dialog.
 */
package com.zl.mapschoolteacher.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zl.mapschoolteacher.R;

public class AboutOurActivity extends BaseActivity
{

    private LinearLayout  mBackLayout;
    private TextView      mTelphoneTextView;
    /**
     * Replaced by a new Dialog on every showTelphoneDialog call; the button listeners read this
     * field when clicked, so they dismiss the dialog most recently built.
     */
    private Dialog        mTelphoneDialog;
    private Button        mCancelButton;
    private Button        mTelphoneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);
        setStatusColor();
        initView();
    }

    private void initView()
    {
        TextView tvCode = findViewById(R.id.tv_code);
        try
        {
            // Looks up this app's own package with flag 0, since only versionName is needed; if
            // the lookup fails, the exception is only printed and tv_code keeps its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            tvCode.setText(versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        mTelphoneTextView = findViewById(R.id.telphone);
        mTelphoneTextView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                showTelphoneDialog();

            }
        });
    }

    /**
     * 
     *  方法作用：显示拨打客服电话的对话框
     */
    protected void showTelphoneDialog()
    {
        View view = getLayoutInflater().inflate(R.layout.service_pop, null);
        mCancelButton = view.findViewById(R.id.cancel_btn);
        mTelphoneButton = view.findViewById(R.id.tel_btn);
        mTelphoneDialog = new Dialog(AboutOurActivity.this, R.style.transparentFrameWindowStyle);
        mTelphoneDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 拨打电话
        mTelphoneButton.setOnClickListener(new View.OnClickListener()
        {
            private Intent   mCallIntent;

            @Override
            public void onClick(View v)
            {
                // Dismissed before the permission check so the dialog is gone both when the call
                // starts and when the system permission prompt appears.
                mTelphoneDialog.dismiss();
                if (ContextCompat.checkSelfPermission(AboutOurActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                {
                    // Request code 10 must match the case in onRequestPermissionsResult, which
                    // makes the call once the user grants the permission.
                    ActivityCompat.requestPermissions(AboutOurActivity.this, new String[]
                    { Manifest.permission.CALL_PHONE }, 10);
                }
                else
                {
                    call();
                }
            }
        });
        // 取消按钮
        mCancelButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mTelphoneDialog.dismiss();
            }
        });

        // Places the window at x 0 and y equal to the display height, at full width and height;
        // onWindowAttributesChanged applies the edited attributes before show().
        WindowManager.LayoutParams wl = mTelphoneDialog.getWindow().getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = wl.MATCH_PARENT;
        wl.height = wl.MATCH_PARENT;
        mTelphoneDialog.onWindowAttributesChanged(wl);
        mTelphoneDialog.setCanceledOnTouchOutside(true);
        mTelphoneDialog.show();

    }

    /**
     * ACTION_CALL starts the call without the dialer asking for confirmation, so the permission is
     * checked again here and the intent is started only when CALL_PHONE is granted at that moment.
     */
    private void call()
    {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "400-000-0000");
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {
            getWindowManager();
        }
        else
        {
            startActivity(intent);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
        case 10:
            // An empty grantResults array, as when the request is interrupted, is treated like a
            // refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                call();
            }
            else
            {
                Toast.makeText(AboutOurActivity.this, "您拒绝了拨打电话的权限申请！", Toast.LENGTH_SHORT).show();
            }
            break;

        default:
            break;
        }

    }
}

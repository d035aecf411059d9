/*
 * Fills the navigation drawer rows from a list of menu entries, each with a title and icon, and
 * routes taps by row position to fixed screens. Position 0 leads to the skill course screen
 * through a camera permission check, and 1 to 8 lead to profile, connections, wallet, cart,
 * orders, messages, account settings and help, so reordering the list changes where rows lead. A
 * user without a positive stored user id is sent to login from any row. Cart and orders need a
 * network connection; offline they close the drawer and show a toast. The permission result
 * handler opens the course screen once the camera is granted and the user is logged in.
 */
package com.valvora.MFBOSS.skills.skillshome;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.CartActivity;
import com.valvora.MFBOSS.ConnectFullView;
import com.valvora.MFBOSS.HelpActivity;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.MessageFragmentMain;
import com.valvora.MFBOSS.MyWallet;
import com.valvora.MFBOSS.OrderSummary;
import com.valvora.MFBOSS.ProfileActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.activity.AccountSettings;
import com.valvora.MFBOSS.bean.MenuBean;
import com.valvora.MFBOSS.skills.skillmycourse.MySkillCourseActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Log;

import java.util.ArrayList;

/**
 * Implements the permission result callback so its handler can react to the camera request, which
 * is itself made through the SkillsDashboard activity.
 */
public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.MyViewHolder> implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Set in the constructor, then overwritten with each new row's context every time a holder is
     * created, so launches and permission checks use the context of the most recently built row.
     */
    Context context;
    ArrayList<MenuBean> leftmenu;
    String TAG = getClass().getName();
    DrawerLayout drawerLayout;
    private static String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private int PERMISSIONS_REQUEST_WRITE_STORAGE = 1;
    /**
     * Passed with the camera request and matched in onRequestPermissionsResult, so both uses must
     * keep this same value.
     */
    private int PERMISSIONS_REQUEST_CAMERA = 5;

    public LeftMenuAdapter(Context context, ArrayList<MenuBean> leftmenu, DrawerLayout drawerLayout) {
        this.context=context;
        this.leftmenu=leftmenu;
        this.drawerLayout=drawerLayout;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context and attachToRoot false, leaving the
        // RecyclerView to attach it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leftmenuitem, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        MenuBean bean = leftmenu.get(position);
        holder.title.setText(bean.getTitle());
        holder.icon.setImageResource(bean.getIcon());
        // Dividers are set visible only at positions 0, 2, 5 and 6. Other rows hide the divider.
        switch (holder.getAdapterPosition()){
            case 0:
                holder.divider.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.divider.setVisibility(View.VISIBLE);;
                break;
            case 5:
                holder.divider.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.divider.setVisibility(View.VISIBLE);
                break;
            default:
                holder.divider.setVisibility(View.GONE);
                break;
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=null;
                try {
                    // Login is checked at tap time, not bind time, so a change in the stored user
                    // id takes effect without rebinding the drawer.
                    if (AELUtil.getPreference(view.getContext(), "UserId", 0) > 0) {
                    // The holder's position is read at tap time, so a row's destination follows
                    // its place in the list, not the bean's title or icon.
                    switch (holder.getAdapterPosition()) {
                        case 0:
                            // Position 0 builds no intent here; permission_check either starts the
                            // course screen itself or asks for the camera permission.
                            permission_check();
                            break;
                        case 1:
                            intent = new Intent(view.getContext(), ProfileActivity.class);
                            break;
                        case 2:
                            intent = new Intent(view.getContext(), ConnectFullView.class);
                            intent.putExtra("type", "connections");
                            break;
                        case 3:
                            intent = new Intent(view.getContext(), MyWallet.class);
                            break;
                        case 4:
                            // Connectivity is checked on each tap; offline, the drawer is closed
                            // and the unable-to-connect string is shown instead of opening a
                            // screen.
                            if (Common.isOnline(context)) {
                                intent = new Intent(view.getContext(), CartActivity.class);
                            }
                            else{
                                drawerLayout.closeDrawers();
                                Toast.makeText(context,
                                        context.getResources().getString(R.string.unabletoconnect),Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 5:
                            if (Common.isOnline(context)) {
                                intent = new Intent(view.getContext(), OrderSummary.class);
                            }
                            else{
                                drawerLayout.closeDrawers();
                                Toast.makeText(context,
                                        context.getResources().getString(R.string.unabletoconnect),Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 6:
                            intent = new Intent(view.getContext(), MessageFragmentMain.class);
                            break;
                        case 7:
                            intent = new Intent(view.getContext(), AccountSettings.class);
                            break;
                        case 8:
                            intent = new Intent(view.getContext(), HelpActivity.class);
                            break;
                    }
                } else {
                    intent = new Intent(view.getContext(), LoginActivity.class);

                }
                    // New task is flagged because the stored Context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return leftmenu.size();
    }


    /**
     * Holds one drawer row's views; the notifications view is looked up here along with the rest.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        View divider;
        TextView notifications;
        RelativeLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.child_title);
            icon=itemView.findViewById(R.id.child_icon);
            divider=itemView.findViewById(R.id.separator);
            notifications=itemView.findViewById(R.id.tvnotifications);
            layout=itemView.findViewById(R.id.child_layout);

            context=itemView.getContext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e(TAG, "requestcode==>> " + requestCode + " grantresult==>> " + grantResults);
        // Only the camera request code with a non-empty result is handled, and the first entry
        // decides, matching the single permission in CAMERA_PERMISSIONS.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            // Received permission result for camera permission.
            if (grantResults.length > 0) {
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After a grant the course screen opens only for a logged-in user, and no new
                    // task flag is set, unlike the row taps.
                    if (AELUtil.getPreference(context, "UserId", 0) > 0) {
                Intent intent = new Intent(context, MySkillCourseActivity.class);
                        context.startActivity(intent);
                    }

                }
                else{
                    Toast.makeText(context, "Until you grant the permission,you can't be access", Toast.LENGTH_SHORT).show();

                    }
            }
        }
    }

    /**
     * On API 23 and above, the course screen opens at once if the camera is already granted.
     * Otherwise context is cast to SkillsDashboard to make the request, so a context of any other
     * type throws ClassCastException, which reaches the click handler's catch.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean permission_check() {
        // Android 6 permission check
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Checked against the stored context, which is the context of the most recently
            // created row, not necessarily the one tapped.
            if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(context, MySkillCourseActivity.class);
                    context.startActivity(intent);
            } else {
                ((SkillsDashboard) context).requestPermissions(CAMERA_PERMISSIONS, PERMISSIONS_REQUEST_CAMERA);
            }
        }

        return false;
    }

}

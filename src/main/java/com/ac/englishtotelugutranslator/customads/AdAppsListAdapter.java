package com.ac.englishtotelugutranslator.customads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.englishtotelugutranslator.R;
import com.ac.englishtotelugutranslator.customads.adtrack.AdSettingsResponce;
import com.ac.englishtotelugutranslator.customads.adtrack.CustomAdsClass;
import com.google.gson.JsonElement;

import g.a0;
import g.f0;

import i.t;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdAppsListAdapter extends RecyclerView.f_2<AdAppsListAdapter.AdListViewHolder> {

    private List<AdSettingsResponce.CustomAdsAppListItem> apps;
    private Context context;
    public static String appId;

    AdAppsListAdapter(List<AdSettingsResponce.CustomAdsAppListItem> sentenseItems, Context context) {
        this.apps = sentenseItems;
        this.context = context;
    }

    private void recordClick(String requestId) {

        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_id",appId);
            jsonObject.put("request_id",requestId);

            f0 body =f0.c(a0.g("application/json; charset=utf-8"),jsonObject.toString());
            i.d_2<JsonElement> call = AdsApiClient.createService().incrementAppClick(body);
            AdLogger.logMessage("request",jsonObject.toString());
            call.J(new i.f_2<JsonElement>() {
                @Override
                public void onResponse(i.d_2<JsonElement> call, t<JsonElement> response) {
                    Log.d("response",""+response.a().toString());
                }
                @Override
                public void onFailure(i.d_2<JsonElement> call, Throwable t) {
                    Log.d("response",""+t.getMessage());
                }
            });

        }catch (JSONException ex){

            ex.printStackTrace();

        }
    }

    public static void setAppId(String sponser){
        appId = sponser;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public class AdListViewHolder extends RecyclerView.b0 {

        TextView appName, appDescription, appType;
        ImageView appIcon;
        public AdListViewHolder(View itemView) {

            super(itemView);
            appName = itemView.findViewById(R.id.screenAdAppName);
            appDescription = itemView.findViewById(R.id.appDescription);
            appIcon = itemView.findViewById(R.id.appIcon);
            appType = itemView.findViewById(R.id.appType);

        }




    }

    @Override
    public void l(final AdListViewHolder holder, final int position) {



        holder.appName.setText(apps.get(position).getAppName());
        holder.appDescription.setText(apps.get(position).getAppDescription());
        holder.appName.setSelected(true);
        holder.appName.hasFocusable();
        holder.appName.setSelected(true);

        String appIconLink = AdsApiClient.BASE_URL+apps.get(position).getAppIcon();
        com.bumptech.glide.b.u(context).p(appIconLink).A0(holder.appIcon);

        if(apps.get(position).getApp_type().toLowerCase().equals("web")){
            holder.appType.setText(CustomAdsClass.WEB);
        }else{
            holder.appType.setText(CustomAdsClass.ANDROID);
        }
        try {
            if (isAppInstalled(context, apps.get(position).getAppPackage())) {
                holder.appType.setText(CustomAdsClass.ANDROID_ENGAGAUGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(holder.appType.getText().toString().equals(CustomAdsClass.ANDROID_ENGAGAUGE))
                {
                    Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(apps.get(position).getAppPackage());
                    context.startActivity(LaunchIntent);

                }
                else{
                    Intent myIntent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(apps.get(position).getAppLink()));
                    context.startActivity(myIntent);
                }

                try {
                    recordClick("" + apps.get(position).getAppId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    public AdListViewHolder n(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_ads_list_item_grid, parent, false);
        return new AdListViewHolder(v);
    }

    @Override
    public int e() {
        return apps.size();
    }
}

/*
 * Feeds a RecyclerView with cross-promotion app entries and handles taps on them.
 * onCreateViewHolder inflates a row and AdViewHolder caches its views. onBindViewHolder fills
 * those views from the item at that position, picks a type label and attaches a click listener. A
 * tap opens the installed app or the item's link, chosen by reading that label back, and
 * recordClick then reports the click to the ads server. The static appId, set through setAppId, is
 * shared by every instance and goes into each report, so it has to be set before rows are tapped.
 */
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdAppsAdapter extends RecyclerView.Adapter<AdAppsAdapter.AdViewHolder> {

    private List<AdSettingsResponce.CustomAdsAppListItem> apps;
    private Context context;
    /**
     * Class-wide, so one value serves all instances; it is separate from the field of the same
     * name in AdAppsListAdapter.
     */
    public static String appId;

    public AdAppsAdapter(List<AdSettingsResponce.CustomAdsAppListItem> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }


    /**
     * Builds a JSON body with the shared appId as app_id and the tapped item's id as request_id,
     * then sends it with enqueue so the network call runs off the calling thread; the reply or
     * failure is only written to the log. If appId is still null, org.json's put removes the
     * app_id key rather than sending null.
     */
    private void recordClick(String requestId) {

        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_id",appId);
            jsonObject.put("request_id",requestId);

           RequestBody body =RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
            retrofit2.Call<JsonElement> call = AdsApiClient.createService().incrementAppClick(body);
            AdLogger.logMessage("request",jsonObject.toString());
            call.enqueue(new retrofit2.Callback<JsonElement>() {
                @Override
                public void onResponse(retrofit2.Call<JsonElement> call, Response<JsonElement> response) {

                    Log.d("response",""+response.body());


                }

                @Override
                public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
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


    /**
     * Returns the enabled flag of the package's ApplicationInfo, so an app that is installed but
     * disabled counts as not installed; an unknown package name gives false through the
     * NameNotFoundException catch. It is static so FullScreenAdActivity can reuse it.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        TextView appName, appDescription, appType;
        ImageView appIcon;
        public AdViewHolder(View itemView) {

            super(itemView);
            appName = itemView.findViewById(R.id.appName);
            appDescription = itemView.findViewById(R.id.appInfo);
            appIcon = itemView.findViewById(R.id.appIcon);
            appType = itemView.findViewById(R.id.appType);

        }




    }

    @Override
    public void onBindViewHolder(final AdViewHolder holder, final int position) {



        holder.appName.setText(apps.get(position).getAppName());
        holder.appDescription.setText(apps.get(position).getAppDescription());
        holder.appName.setSelected(true);
        holder.appName.hasFocusable();
        holder.appName.setSelected(true);

        String appIconLink = AdsApiClient.BASE_URL+apps.get(position).getAppIcon();
        com.bumptech.glide.Glide.with(context).load(appIconLink).into(holder.appIcon);

        AdLogger.logEvent("app_type","::"+apps.get(position).getApp_type().toLowerCase());
        // The label starts as WEB when app_type lowercases to web (for example WEB or Web) and as
        // ANDROID for any other value; the install check below may replace it.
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

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The branch comes from the label text set during bind, not a fresh install check:
                // installed apps start their launch intent, others open their link with
                // ACTION_VIEW.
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





                // The click is reported only after the launch call returns, with the item id
                // turned into a string by concatenation.
                try {
                    recordClick("" + apps.get(position).getAppId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_ads_list_item, parent, false);
        return new AdViewHolder(v);
    }



    @Override
    public int getItemCount() {
        return apps.size();
    }
}

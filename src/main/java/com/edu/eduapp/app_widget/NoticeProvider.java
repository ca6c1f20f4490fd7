/*
 * Keeps home-screen widgets filled with a fixed notice text and opens WebViewActivity when a click
 * broadcast arrives. The system calls onUpdate with the ids to refresh, and updateAppWidget builds
 * each one's views separately. onReceive lets the base class route the standard widget broadcasts
 * first, then handles the custom click action by forwarding its name and url extras.
 */
package com.edu.eduapp.app_widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.edu.eduapp.R;
import com.edu.eduapp.function.other.WebViewActivity;

public class NoticeProvider extends AppWidgetProvider {

    public static final String VIEW_ACTION_CLICK = "com.norlatro.zdd.VIEW_ACTION_CLICK";
    public static final String VIEW_ACTION_REFRESH = "com.norlatro.zdd.VIEW_ACTION_REFRESH";
    public static final String POSITION_NAME = "name";
    public static final String POSITION_URL = "url";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id is pushed separately; an empty array changes nothing.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base call dispatches the standard widget broadcasts to onUpdate, onDeleted,
        // onEnabled and onDisabled; the check below only adds the custom click action.
        super.onReceive(context, intent);
        Log.e("TestWidgetProvider", "onReceive action:" + intent.getAction());
        if (VIEW_ACTION_CLICK.equals(intent.getAction())) {
            Intent webIntent=new Intent(context, WebViewActivity.class);
            // An absent extra is copied as null, so WebViewActivity receives exactly what the
            // sender supplied.
            webIntent.putExtra(POSITION_NAME,intent.getStringExtra(POSITION_NAME));
            webIntent.putExtra(POSITION_URL,intent.getStringExtra(POSITION_URL));
            // A receiver context has no activity task, so without this flag startActivity throws.
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.e("TestWidgetProvider", "onDeleted");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.e("TestWidgetProvider", "onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.e("TestWidgetProvider", "onEnabled");
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * Rebuilds the whole view from the layout each time, because the RemoteViews sent to
     * AppWidgetManager replaces everything the widget showed.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId) {

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_desktop_2);
        //设置显示的内容
        views.setTextViewText(R.id.noticeContent, "zhang"+"2131231231231231");
        // 告知AppWidgetManager视图更新
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}

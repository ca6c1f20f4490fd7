/*
 * Supplies the service widget's grid rows from two resource string arrays, read by the same
 * position. The factory loads both arrays when it is created and again each time the host reports
 * a data change. Each row is a text item whose fill-in intent carries that row's name and address.
 * The url array must have at least as many entries as the names array, or getViewAt throws for the
 * extra rows.
 */
package com.edu.eduapp.app_widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.edu.eduapp.R;

/**
 * Fills the service widget's grid: one item per service in res/values/services.xml.
 */
public class MyServiceView extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A new factory is built for each bound intent, and the intent's extras are not read.
        return new ServiceFactory(getApplicationContext());
    }

    static class ServiceFactory implements RemoteViewsFactory {
        private final Context context;
        private String[] names;
        private String[] urls;

        ServiceFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
            // Loading here lets getCount and getViewAt work right after creation; without it names
            // stays null and getCount throws.
            onDataSetChanged();
        }

        @Override
        public void onDataSetChanged() {
            names = context.getResources().getStringArray(R.array.service_names);
            urls = context.getResources().getStringArray(R.array.service_urls);
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            // The row count follows service_names alone.
            return names.length;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.item_service);
            views.setTextViewText(R.id.serviceName, names[position]);
            // Merged into the provider's click template, so a tap reaches its onReceive.
            Intent fillIn = new Intent();
            fillIn.putExtra(ServiceWidgetProvider.POSITION_NAME, names[position]);
            fillIn.putExtra(ServiceWidgetProvider.POSITION_URL, urls[position]);
            views.setOnClickFillInIntent(R.id.serviceName, fillIn);
            return views;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so the ids stay stable only while both arrays keep their
            // order.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}

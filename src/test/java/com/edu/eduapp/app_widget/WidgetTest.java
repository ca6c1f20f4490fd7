/*
 * Checks both desktop widgets under Robolectric. Each widget is created through the shadow widget
 * manager, and its root view is checked. The service grid's factory is run directly to count its
 * rows and render one of them. A click intent is then fed straight into each provider's onReceive,
 * and the test checks the web view screen it starts and the extras passed on.
 */
package com.edu.eduapp.app_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.edu.eduapp.R;
import com.edu.eduapp.function.other.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

    @Test
    public void serviceWidgetFillsGridAndOpensTappedService() throws Exception {
        int id = widgets.createWidget(ServiceWidgetProvider.class, R.layout.app_desktop_1);
        // The service widget's root view is expected to be the grid.
        assertEquals(R.id.gridView, widgets.getViewFor(id).getId());

        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.setupService(MyServiceView.class).onGetViewFactory(new Intent());
        // onCreate must run first, since it loads the arrays that getCount and getViewAt read.
        factory.onCreate();
        assertEquals(4, factory.getCount());
        // apply inflates the RemoteViews into a real view under a throwaway parent, so its text
        // can be read; position 1 is the second row.
        TextView item = (TextView) factory.getViewAt(1).apply(context, new FrameLayout(context));
        assertEquals("成绩", item.getText().toString());

        clickAndCheck(new ServiceWidgetProvider(), "成绩", "https://portal.example/grades");
    }

    @Test
    public void noticeWidgetShowsNoticeAndOpensWebView() throws Exception {
        int id = widgets.createWidget(NoticeProvider.class, R.layout.app_desktop_2);
        assertEquals("zhang2131231231231231", ((TextView) widgets.getViewFor(id)).getText().toString());

        clickAndCheck(new NoticeProvider(), "通知", "https://portal.example/notice");
    }

    private void clickAndCheck(BroadcastReceiver provider, String name, String url) throws Exception {
        // Only the app's own click PendingIntent and the system may reach it, not another app's broadcast.
        assertFalse(context.getPackageManager().getReceiverInfo(new ComponentName(context, provider.getClass()), 0).exported);
        Intent click = new Intent(ServiceWidgetProvider.VIEW_ACTION_CLICK)
                .putExtra("name", name).putExtra("url", url);
        // Calls onReceive directly and skips broadcast delivery, so only the provider's handling
        // of the intent is tested.
        provider.onReceive(context, click);
        // Returns the intent the provider started, or null if it started none, in which case the
        // next line throws.
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(name, opened.getStringExtra("name"));
        assertEquals(url, opened.getStringExtra("url"));
    }
}

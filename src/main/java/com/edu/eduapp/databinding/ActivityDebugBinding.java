/*
 * Gives typed, non-null access to every view that the debug screen's layout must contain. inflate
 * builds the activity_debug layout and hands its root to bind. bind looks up each expected id
 * under that root and either returns a binding holding them all or throws, naming the first id it
 * could not find. getRoot returns the layout's top view for use as the screen's content. The
 * fields are final, so a binding describes one inflated hierarchy for its whole life.
 */
package com.edu.eduapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.ielse.view.SwitchView;

import com.edu.eduapp.R;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the exact root
   * that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alipayLogin;

  @NonNull
  public final TextView casStatus;

  @NonNull
  public final EditText combImUrl;

  @NonNull
  public final EditText combUrl;

  @NonNull
  public final Button gundong;

  @NonNull
  public final SwitchView locationCas;

  @NonNull
  public final SwitchView openCas;

  @NonNull
  public final LinearLayout openCasLayout;

  @NonNull
  public final Button qqLogin;

  @NonNull
  public final Button refreshToken;

  @NonNull
  public final Button selectUrl;

  @NonNull
  public final Button shuiyin;

  @NonNull
  public final Button startApp;

  @NonNull
  public final Button startCamera;

  @NonNull
  public final Button weChatLogin;

  @NonNull
  public final Button xiaochengxu;

  /**
   * Private so that a binding can only be built by bind after every lookup has succeeded, which is
   * what lets every field be marked non-null.
   */
  private ActivityDebugBinding(@NonNull LinearLayout rootView, @NonNull Button alipayLogin,
      @NonNull TextView casStatus, @NonNull EditText combImUrl, @NonNull EditText combUrl,
      @NonNull Button gundong, @NonNull SwitchView locationCas, @NonNull SwitchView openCas,
      @NonNull LinearLayout openCasLayout, @NonNull Button qqLogin, @NonNull Button refreshToken,
      @NonNull Button selectUrl, @NonNull Button shuiyin, @NonNull Button startApp,
      @NonNull Button startCamera, @NonNull Button weChatLogin, @NonNull Button xiaochengxu) {
    this.rootView = rootView;
    this.alipayLogin = alipayLogin;
    this.casStatus = casStatus;
    this.combImUrl = combImUrl;
    this.combUrl = combUrl;
    this.gundong = gundong;
    this.locationCas = locationCas;
    this.openCas = openCas;
    this.openCasLayout = openCasLayout;
    this.qqLogin = qqLogin;
    this.refreshToken = refreshToken;
    this.selectUrl = selectUrl;
    this.shuiyin = shuiyin;
    this.startApp = startApp;
    this.startCamera = startCamera;
    this.weChatLogin = weChatLogin;
    this.xiaochengxu = xiaochengxu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false even when attaching, so the returned view is the layout root and not
    // the parent; the parent is still used to build the root's layout params before addView adds
    // it.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // Passing true together with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it expects, so a missing view can be reported.
    String missingId;
    // A break leaves this labelled block and falls through to the throw below; only a complete set
    // of lookups reaches the return inside it.
    missingId: {
      missingId = "alipayLogin";
      Button alipayLogin = rootView.findViewById(R.id.alipayLogin);
      if (alipayLogin == null) {
        break missingId;
      }

      // Lookups run in field order, so if both casStatus and qqLogin are absent the message names
      // casStatus, the one tried first.
      missingId = "casStatus";
      TextView casStatus = rootView.findViewById(R.id.casStatus);
      if (casStatus == null) {
        break missingId;
      }

      missingId = "combImUrl";
      EditText combImUrl = rootView.findViewById(R.id.combImUrl);
      if (combImUrl == null) {
        break missingId;
      }

      missingId = "combUrl";
      EditText combUrl = rootView.findViewById(R.id.combUrl);
      if (combUrl == null) {
        break missingId;
      }

      missingId = "gundong";
      Button gundong = rootView.findViewById(R.id.gundong);
      if (gundong == null) {
        break missingId;
      }

      missingId = "locationCas";
      SwitchView locationCas = rootView.findViewById(R.id.locationCas);
      if (locationCas == null) {
        break missingId;
      }

      missingId = "openCas";
      SwitchView openCas = rootView.findViewById(R.id.openCas);
      if (openCas == null) {
        break missingId;
      }

      missingId = "openCasLayout";
      LinearLayout openCasLayout = rootView.findViewById(R.id.openCasLayout);
      if (openCasLayout == null) {
        break missingId;
      }

      missingId = "qqLogin";
      Button qqLogin = rootView.findViewById(R.id.qqLogin);
      if (qqLogin == null) {
        break missingId;
      }

      missingId = "refreshToken";
      Button refreshToken = rootView.findViewById(R.id.refreshToken);
      if (refreshToken == null) {
        break missingId;
      }

      missingId = "selectUrl";
      Button selectUrl = rootView.findViewById(R.id.selectUrl);
      if (selectUrl == null) {
        break missingId;
      }

      missingId = "shuiyin";
      Button shuiyin = rootView.findViewById(R.id.shuiyin);
      if (shuiyin == null) {
        break missingId;
      }

      missingId = "startApp";
      Button startApp = rootView.findViewById(R.id.startApp);
      if (startApp == null) {
        break missingId;
      }

      missingId = "startCamera";
      Button startCamera = rootView.findViewById(R.id.startCamera);
      if (startCamera == null) {
        break missingId;
      }

      missingId = "weChatLogin";
      Button weChatLogin = rootView.findViewById(R.id.weChatLogin);
      if (weChatLogin == null) {
        break missingId;
      }

      missingId = "xiaochengxu";
      Button xiaochengxu = rootView.findViewById(R.id.xiaochengxu);
      if (xiaochengxu == null) {
        break missingId;
      }

      // The cast requires the top element of the layout to be a LinearLayout; binding any other
      // kind of root view throws ClassCastException.
      return new ActivityDebugBinding((LinearLayout) rootView, alipayLogin, casStatus, combImUrl,
          combUrl, gundong, locationCas, openCas, openCasLayout, qqLogin, refreshToken, selectUrl,
          shuiyin, startApp, startCamera, weChatLogin, xiaochengxu);
    }
    // missingId holds the name set just before the failed lookup, so a missing weChatLogin yields
    // "Missing required view with ID: weChatLogin".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

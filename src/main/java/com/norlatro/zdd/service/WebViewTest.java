package com.norlatro.zdd.service;

import com.edu.eduapp.function.other.WebViewActivity;

/**
 * The app's web view screen under this name: the "url" extra titled with the "name" extra.
 */
public class WebViewTest extends WebViewActivity {
}

package com.jd.aips.verify;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens of a check.
 */
public class BaseActivity extends AppCompatActivity {
}

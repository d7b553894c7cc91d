/*
 * An AppCompatActivity with nothing added; ProfileActivity extends it.
 */
package com.sellarel.jlimomapprototype.activity;

import androidx.appcompat.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {
}

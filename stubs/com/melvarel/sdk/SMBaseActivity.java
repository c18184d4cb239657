// Stand-in for the push-messaging SDK's activity base class (SMBaseActivity): an AppCompatActivity.
package com.melvarel.sdk;

import androidx.appcompat.app.AppCompatActivity;

public abstract class SMBaseActivity extends AppCompatActivity {
}

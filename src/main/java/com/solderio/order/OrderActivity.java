package com.solderio.order;

import com.solderio.common.activity.MainContentActivity;

public class OrderActivity extends MainContentActivity {
}

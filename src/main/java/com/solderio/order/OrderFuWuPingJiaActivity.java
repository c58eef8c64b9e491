package com.solderio.order;

import com.solderio.common.activity.MainContentActivity;

public class OrderFuWuPingJiaActivity extends MainContentActivity {
}

package com.solderio.fuwu;

import com.solderio.common.activity.MainContentActivity;

public class FuWuPingJiaActivity extends MainContentActivity {
}

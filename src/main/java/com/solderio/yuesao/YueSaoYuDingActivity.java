package com.solderio.yuesao;

import com.solderio.common.activity.MainContentActivity;

public class YueSaoYuDingActivity extends MainContentActivity {
}

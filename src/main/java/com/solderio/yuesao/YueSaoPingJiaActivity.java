package com.solderio.yuesao;

import com.solderio.common.activity.MainContentActivity;

public class YueSaoPingJiaActivity extends MainContentActivity {
}

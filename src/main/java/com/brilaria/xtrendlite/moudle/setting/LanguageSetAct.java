/*
 * Settings screen where the user picks the app language and chooses whether tap-to-translate
 * follows the system language or the app language. onCreate must run initViews before updateTexts,
 * because updateTexts sets the check icons that initViews looks up. Picking a list item saves the
 * language code and name, rebuilds the application's localized resources, and then rewrites the
 * title and labels from those resources. It also rebuilds the list. When the screen closes to
 * home, cached data is cleared, configuration is reloaded, and a language event is posted on
 * EventBus so that other screens can redraw their text.
 */
package com.brilaria.xtrendlite.moudle.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;

import com.common.lib.language.LanguageUtils2;
import com.common.lib.language.SerializableLanguageBase;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.AppInitHelper;
import com.brilaria.xtrendlite.config.AppManager;
import com.brilaria.xtrendlite.config.LanguageConfig;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.entity.LanguageObj;
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager;
import com.brilaria.xtrendlite.moudle.setting.adapter.LanguageAdapter;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.tools.holder.ViewHolderClickListener;
import com.brilaria.xtrendlite.tools.trans.AbstractTranslator;
import com.brilaria.xtrendlite.tools.trans.LanguageHelper;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Locale;

/**
 * 语言设置页面
 */

public class LanguageSetAct extends BaseActivity implements View.OnClickListener {

    private RecyclerView languageList;
    private LanguageAdapter languageAdapter;

    /**
     * Its selected state marks the "translate with system language" row as chosen; onClick and
     * updateTexts keep it the opposite of appCheck.
     */
    private ImageView systemCheck; //系统 对应的选中状态
    private ImageView appCheck;  // APP 对应的选中状态

    private View systemTranslateRow, appTranslateRow;  //系统语言、App 语言 点击操作整行
    private TextView appLanguageTitle; //【APP语言】标题
    private TextView appLanguageDes; //【APP语言】标题描述
    private TextView translateTitle;  //【翻译】标题
    private TextView translateDes;  //【翻译】标题描述
    private TextView systemTranslateLabel; //系统语言
    private TextView appTranslateLabel;  //APP 语言

    /**
     * Tag used by every log call in this activity.
     */
    private String logTag = "LanguageSetAct.I18NUtils";

    public static void start(Context context) {
        Intent intent = new Intent(context, LanguageSetAct.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_language_set, true);
        setTitleText(getString(R.string.s17_1));
        initViews();
        updateTexts();
    }

    /**
     * 初始化各个文字
     */
    private void updateTexts() {
        // This locale and the one read on the next lines are only logged; they help to compare the
        // activity's resources with the application resources that are refreshed in
        // switchLanguage.
        Locale currentLocale = getResources().getConfiguration().locale;
        LogUtil2.debug(logTag, "当前页面资源：" + currentLocale);

        Locale baseLocale = MyApplication.getInstance().getLocalResources().getConfiguration().locale;
        LogUtil2.debug(logTag, "当前Base资源：" + baseLocale);

        appLanguageTitle = findViewById(R.id.tv_app_language_title);
        appLanguageDes = findViewById(R.id.tv_app_language_des);
        translateTitle = findViewById(R.id.tv_tap_to_translate_title);
        translateDes = findViewById(R.id.tv_tap_to_translate_des);
        systemTranslateLabel = findViewById(R.id.tv_tap_to_translate_system);
        appTranslateLabel = findViewById(R.id.tv_tap_to_translate_app);

        // Text comes from the application's local resources and not from the activity's resources,
        // so it shows the new language at once after switchLanguage refreshes the base context,
        // without recreating the activity.
        appLanguageTitle.setText(MyApplication.getInstance().getLocalResources().getString(R.string.s17_16));
        appLanguageDes.setText(MyApplication.getInstance().getLocalResources().getString(R.string.s17_17));
        translateTitle.setText(MyApplication.getInstance().getLocalResources().getString(R.string.s17_18));
        translateDes.setText(MyApplication.getInstance().getLocalResources().getString(R.string.s17_19));
        systemTranslateLabel.setText(MyApplication.getInstance().getLocalResources().getString(R.string.s17_13));

        String languageCode = LanguageUtils2.getCurrentLanguage(getApplicationContext());

        // The app row ends up selected unless use-app-language is off and isFirstTranslate returns
        // true; only in that case is the system row selected.
        boolean isFirstTranslate = LanguageHelper.Companion.isFirstTranslate(this);
        if (LanguageHelper.Companion.isUseAppLanguage(this)) {
            systemCheck.setSelected(false);
            appCheck.setSelected(true);
        } else {
            systemCheck.setSelected(true);
            appCheck.setSelected(false);
            if (!isFirstTranslate) {
                systemCheck.setSelected(false);
                appCheck.setSelected(true);
            }
        }

        // Label is set only when a listed language code equals the saved code; if none matches,
        // the label keeps its earlier text, and if several match, the last one wins.
        List<LanguageObj> languageList = LanguageConfig.getLanguageList(this);
        for (LanguageObj languageObj : languageList) {
            if (languageCode.equals(languageObj.getCode())) {
                appTranslateLabel.setText(
                        MyApplication.getInstance().getLocalResources().getString(R.string.s17_15, languageObj.getName()));
            }
        }

    }


    @Override
    public void initGobackListener() {
        // Back uses a debounced listener, so rapid repeated taps call onBackAction only once per
        // debounce window.
        View headLeftBtn = findViewById(R.id.gobackView);
        if (headLeftBtn != null) {
            headLeftBtn.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void onDebouncedClick(View v) {
                    onBackAction();
                }
            });
        }
    }


    @Override
    public void exitToHome() {
        // 发个修改语言的消息出去,这样可以实现首页更新多语言
        AppManager.getInstance().clearProducts();
        StartupConfigManager.getInstance().reloadStartupConfig();
        LanguageMapManager.getInstance().refreshCurrentLangMap();
        LogUtil2.error(logTag, "LanguageEvent doMyfinish doMyfinish");
        EventBus.getDefault().post(new SerializableLanguageBase());
        super.exitToHome();
    }

    /**
     * Looks up the rows and check icons, binds them to this activity's onClick, and rebuilds the
     * language list; switchLanguage calls it again after each change.
     */
    public void initViews() {

        systemTranslateRow = findViewById(R.id.ll_tap_to_translate_system);
        appTranslateRow = findViewById(R.id.ll_tap_to_translate_app);

        systemCheck = findViewById(R.id.iv_check_system);
        appCheck = findViewById(R.id.iv_check_app);

        languageList = findViewById(R.id.rv_languge_list);

        systemTranslateRow.setOnClickListener(this);
        appTranslateRow.setOnClickListener(this);

        loadLanguages();
    }


    private void loadLanguages() {
        // Each call creates a new adapter and replaces the one attached to the RecyclerView.
        languageAdapter = new LanguageAdapter();
        languageAdapter.setItemClickListener(new ViewHolderClickListener<CommonViewHolder>() {
            @Override
            public void onItemClick(CommonViewHolder holder, int position, Object model) {
                if (model instanceof LanguageObj) {
                    LanguageObj languageObj = (LanguageObj) model;
                    switchLanguage(languageObj);
                    // Every item gets a checked flag (true only for the tapped code) and the
                    // tapped code as its current code; the same list is then resubmitted so the
                    // rows redraw.
                    List<LanguageObj> allDatas = languageAdapter.getData();
                    if (allDatas != null) {
                        for (LanguageObj childLan : allDatas) {
                            if (childLan.getCode().equals(languageObj.getCode())) {
                                childLan.setCheckBoo(true);
                            } else {
                                childLan.setCheckBoo(false);
                            }
                            childLan.setCurrentLanCode(languageObj.getCode());
                        }
                    }
                    languageAdapter.submitList(allDatas);
                }
            }
        });
        languageList.setLayoutManager(new LinearLayoutManager(this));
        languageList.setAdapter(languageAdapter);

        String nowLanguage = LanguageUtils2.getCurrentLanguage(getApplicationContext());
        List<LanguageObj> allLanguages = LanguageConfig.getLanguageList(this);
        int selectPos = -1;
        if (allLanguages != null) {
            String systemLanguage = LanguageConfig.getSystemLanguage(); //系统的语言
            for (int i = 0; i < allLanguages.size(); i++) {
                LanguageObj languageObj = allLanguages.get(i);
                // Marks as checked only the entry whose code equals the saved app language.
                if (languageObj.getCode().equals(nowLanguage)) {
                    languageObj.setCheckBoo(true);
                } else {
                    languageObj.setCheckBoo(false);
                }

                // 与系统语言相同（或前两位相同）的语言移到列表首位
                if (StringUtils2.isNotEmpty(systemLanguage)) {
                    // An exact match with the system language always sets selectPos, even over an
                    // earlier prefix match; a two-letter prefix match counts only while nothing
                    // has been found yet. Example: system "pt-BR" and list [en, pt, pt-BR]: "pt"
                    // sets selectPos to 1, then "pt-BR" sets it to 2, and the list becomes [pt-BR,
                    // en, pt].
                    if (systemLanguage.equals(languageObj.getCode())) {
                        selectPos = i;
                    } else if (selectPos == -1) {
                        try {
                            // substring(0, 2) throws for a code shorter than two characters; the
                            // catch logs it and that entry is skipped as a prefix match.
                            if (systemLanguage.substring(0, 2).equals(languageObj.getCode().substring(0, 2))) {
                                selectPos = i;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            // Position 0 is already first and -1 means no match, so the list is reordered only for
            // positive positions; remove returns the item, which is then inserted at the front of
            // the list.
            if (selectPos > 0) {
                allLanguages.add(0, allLanguages.remove(selectPos));
            }
        }
        languageAdapter.submitList(allLanguages);
    }


    /**
     * 切换语言
     */
    public void switchLanguage(LanguageObj languageObj) {
        // A null item does nothing, and no loading indicator is shown.
        if (languageObj == null) {
            return;
        }
        showLoading2(null);
        AnalyticsUtils.logEvent2(getApplicationContext(), "app_language");
        // 修改语言
        LanguageUtils2.setLanguage(this, languageObj.getCode());
        LanguageUtils2.setLanguageName(this, languageObj.getName());
        AppInitHelper.onLanguageChanged(this);

        LogUtil2.warn(logTag, "设置 base 前：" + MyApplication.getInstance().getLocalResources().getConfiguration().locale);
        MyApplication.getInstance().refreshBaseContext();
        LogUtil2.warn(logTag, "设置 base 后：" + MyApplication.getInstance().getLocalResources().getConfiguration().locale);

        setTitleText(MyApplication.getInstance().getLocalResources().getString(R.string.s17_1));

        updateTexts();

        // 使用 App 语言翻译时,同步翻译目标语言
        if (LanguageHelper.Companion.isUseAppLanguage(this)) {
            AbstractTranslator.targetLang = (LanguageUtils2.getTranslateLanguage(this));
        }

        dismissLoading2();
        // Rebuilding the views last reloads the list, so the checked mark and the system-language
        // ordering match the newly saved language.
        initViews();
    }


    @Override
    public void onClick(View view) {
        // Each row click updates the icons at once and saves the choice, and both rows call
        // markFirstTranslate, which affects the icon choice in the next updateTexts.
        ClickTracker.trackClick(view);
        switch (view.getId()) {
            case R.id.ll_tap_to_translate_system:
                AnalyticsUtils.logEvent2(getApplicationContext(), "system_translate_language");
                systemCheck.setSelected(true);
                appCheck.setSelected(false);
                LanguageHelper.Companion.markFirstTranslate(this);
                LanguageHelper.Companion.setUseAppLanguage(this, false);
                break;
            case R.id.ll_tap_to_translate_app:
                AnalyticsUtils.logEvent2(getApplicationContext(), "app_translate_language");
                systemCheck.setSelected(false);
                appCheck.setSelected(true);
                LanguageHelper.Companion.markFirstTranslate(this);
                LanguageHelper.Companion.setUseAppLanguage(this, true);
                break;
        }
    }
}

package com.brilaria.xtrendlite.tools.trans;

/**
 * Source and target languages. Each translator puts codes in languageCodes only for the ones it
 * supports.
 */
public enum Language {
    AUTO,//自动；
    ZH,//中
    EN,//英
    JP,//日
    JPKA,//日语片假名
    TH,//泰
    FRA,//法语
    SPA,//西班牙语
    KOR,//韩语
    TR,//土耳其语
    VIE,//越南语
    MS,//马来西亚语
    DE,//德
    RU,//俄
    IR,//爱尔兰语
    ARA,//阿拉伯语
    PL,//波兰语
    DAN,//丹麦语
    YUE,//粤语
    WYW,//文言文
    CHT,//繁体中文
    IT,//意大利语
    KK,//哈萨克语
    TL//菲律宾语
}

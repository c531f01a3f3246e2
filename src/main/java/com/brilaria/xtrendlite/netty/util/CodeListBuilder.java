/*
 * Turns product codes into one request string, through a single shared instance. Each code gets
 * BakSourceConfig.CODE_PREFIX and a pipe in front and a comma after it.
 */
package com.brilaria.xtrendlite.netty.util;

import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CodeListBuilder {

    //根据集合数据
    public String buildCodeString(List<String> dataList) {
        // Duplicates collapse here, and HashSet order is not list order. Example: [A, A, B] gives
        // CODE_PREFIX|A,CODE_PREFIX|B, in either order, with a trailing comma. An empty list gives
        // an empty string.
        Set<String> uniqueCodes = new HashSet<>(dataList);
        return buildCodeStringFromSet(uniqueCodes);
    }

    // 根据集合数据
    public String buildCodeStringFromSet(Set<String> codeSet) {
        StringBuffer buffer = new StringBuffer();
        for (String code : codeSet) {
            buffer.append(BakSourceConfig.CODE_PREFIX)
                    .append("|")
                    .append(code)
                    .append(",");
        }
        return buffer.toString();
    }

    private CodeListBuilder() {
    }

    public static CodeListBuilder getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final CodeListBuilder instance = new CodeListBuilder();
    }
}

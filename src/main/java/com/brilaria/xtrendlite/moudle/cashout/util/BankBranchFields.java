/*
 * Holds a fixed JSON array that describes the two branch input fields, branch_name and
 * branch_code. Each is type 1, required and updatable, with an empty value. A shared static slot
 * for other branch JSON sits beside it.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

public class BankBranchFields {
    /**
     * An array of two field objects that share the same keys. Keep the escaped quotes and \n
     * intact so that the joined string pieces still form a well-formed array.
     */
    public static String branchFieldsJson = "[\n" +
            "  {\n" +
            "    \"bankBranchJsonFile\": \"\",\n" +
            "    \"bankBranchLastModifyTime\": null,\n" +
            "    \"bankFileds\": null,\n" +
            "    \"cardLimitSize\": 0,\n" +
            "    \"checkBoxTitle\": \"\",\n" +
            "    \"fastLimitInput\": 0,\n" +
            "    \"isCanUpdate\": 1,\n" +
            "    \"isRequired\": 1,\n" +
            "    \"name\": \"branch_name\",\n" +
            "    \"placeHolder\": \"\",\n" +
            "    \"title\": \"分行名称\",\n" +
            "    \"type\": 1,\n" +
            "    \"value\": \"\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"bankBranchJsonFile\": \"\",\n" +
            "    \"bankBranchLastModifyTime\": null,\n" +
            "    \"bankFileds\": null,\n" +
            "    \"cardLimitSize\": 0,\n" +
            "    \"checkBoxTitle\": \"\",\n" +
            "    \"fastLimitInput\": 0,\n" +
            "    \"isCanUpdate\": 1,\n" +
            "    \"isRequired\": 1,\n" +
            "    \"name\": \"branch_code\",\n" +
            "    \"placeHolder\": \"\",\n" +
            "    \"title\": \"分行代码\",\n" +
            "    \"type\": 1,\n" +
            "    \"value\": \"\"\n" +
            "  }\n" +
            "]";

    /**
     * Static and not initialised here, so it is null until some code assigns it, and one value is
     * shared across the whole process.
     */
    public static String cachedBranchJson;
}

/*
 * Compares, builds and converts funds-source selections against a FundsSourceInfo. A selection
 * (FundsSourceObj) is paired with a stored detail when its SouceTypeValue equals the detail's
 * fundsSource, and picture lists are paired by id and then compared on fundsSourceFile.
 * buildSelectList and mergeSelectList create selection lists from typeList. isSelectionValid and
 * getUnselectedItems compare a selection with info.sourcelist, and toRecord and toSubmitList turn
 * selections into detail or submission records.
 */
package app.common.util

import app.funds.FundsSourceConstants.FundsSourceDetail
import app.funds.FundsSourceConstants.FundsSourceInfo
import app.funds.FundsSourceConstants.FundsSourceKey
import app.funds.FundsSourceConstants.FundsSourceObj
import app.funds.FundsSourceConstants.FundsSourceRecord
import app.funds.FundsSourceConstants.PicList
import com.brilaria.xtrendlite.tools.ListUtils

// 每张图片都要在另一列表中找到相同 id，且所有相同 id 的文件名都一致
fun isPicListEqual(picList: List<PicList>, picListData: List<PicList>): Boolean {
    // Example: [id 1 "a", id 2 "b"] against [id 2 "b", id 1 "a"] returns true; if the second list
    // held id 1 "c", the file check below would return false.
    if (picList.size != picListData.size) return false
    for (pic in picList) {
        var found = false
        // The inner loop does not stop at the first match, so every entry in picListData sharing
        // the id must carry the same file.
        for (other in picListData) {
            if (pic.id == other.id) {
                if (pic.fundsSourceFile != other.fundsSourceFile) return false
                found = true
            }
        }
        if (!found) return false
    }
    return true
}

fun isSelectionValid(selectList: List<FundsSourceObj>, info: FundsSourceInfo?): Boolean {  // 判断资金来源选择与原始数据是否一致
    info ?: return true  // 数据为空时视为有效
    if (ListUtils.isNotEmpty(selectList) && ListUtils.isEmpty(info.sourcelist)) return false  // 已选但原始项为空则无效

    try {
        // Runs only when sourcelist is non-null; a count mismatch means some selection or stored
        // detail has no counterpart.
        if (info.sourcelist != null && info.sourcelist!!.size != selectList.size) return false  // 数量不一致则无效
    } catch (e: Exception) {
        return false  // 异常情况下视为无效
    }

    // For each stored detail and each selection of the same type, the picture lists must match;
    // types present on only one side pass this loop once the counts agree.
    info.sourcelist?.forEach { detail ->  // 逐项比对原始与当前选项
        selectList.forEach { obj ->
            if (detail.fundsSource == obj.SouceTypeValue && !isPicListEqual(detail.picList, obj.picListData)) {
                return false  // 图片列表不一致则无效
            }
        }
    }
    return true  // 校验通过
}

/**
 * Collects stored details whose type no selection carries; a null info or null sourcelist yields
 * an empty list, so the shown code never returns null.
 */
fun getUnselectedItems(selectList: List<FundsSourceObj>, info: FundsSourceInfo?): MutableList<FundsSourceKey>? {  // 获取未选中的资金来源项
    val result = mutableListOf<FundsSourceKey>()  // 未选中项集合
    info?.sourcelist?.forEach { detail ->  // 遍历原始项并与当前选择对比
        var exists = false  // 当前项是否被选中标记
        selectList.forEach { obj ->
            if (detail.fundsSource == obj.SouceTypeValue) exists = true  // 发现匹配则标记已选中
        }
        if (!exists) {
            // Each key copies the detail's id, converted with toInt, and its fundsSource type.
            result.add(FundsSourceKey().apply { id = detail.id.toInt(); fundsSource = detail.fundsSource })  // 未选中则加入结果
        }
    }
    return result
}

fun buildSelectList(info: FundsSourceInfo?): MutableList<FundsSourceObj> {  // 基于数据生成选择列表
    val selectList = mutableListOf<FundsSourceObj>()  // 目标选择列表
    // One unchecked selection per typeList entry, in typeList order; a null info or typeList gives
    // an empty list.
    info?.typeList?.forEach { type ->  // 遍历可选项并创建对应实例
        selectList.add(FundsSourceObj(type.value, type.content).apply { summary = type.summary })  // 初始化选择对象
    }
    return selectList
}

fun resetSelectState(source: List<FundsSourceObj>): MutableList<FundsSourceObj> {  // 重置选择项的选中状态
    val selectList = mutableListOf<FundsSourceObj>()  // 重置后的列表
    // Clears both check flags on the passed objects themselves; the returned list holds the same
    // instances, so anyone holding source sees them cleared too.
    source.forEach { obj ->
        obj.isCheck = false  // 取消选中
        obj.isChecked = false
        selectList.add(obj)
    }
    return selectList
}

fun toRecord(obj: FundsSourceObj?): FundsSourceDetail? {  // 转换为资金来源记录数据
    // A null selection maps to null; otherwise the id is widened with toLong for the detail
    // record.
    return obj?.let { FundsSourceDetail(it.id.toLong(), it.SouceTypeValue, it.status, it.remark, it.picListData) }
}

fun mergeSelectList(selectList: MutableList<FundsSourceObj>, info: FundsSourceInfo?): MutableList<FundsSourceObj> {  // 合并详情数据到选择列表
    // Stored details are merged only when the caller's list is empty; a non-empty list is just
    // sorted and returned.
    if (info != null && selectList.size <= 0) {  // 当已有选择为空时尝试合并数据
        val typeItems = info.typeList
        // A detail whose fundsSource matches no typeList value is skipped, and break keeps only
        // the first matching type.
        info.sourcelist?.forEach { detail ->
            if (detail != null && typeItems != null) {
                for (type in typeItems) {
                    if (detail.fundsSource == type.value) {  // 用详情填充选择项
                        // Adds into the caller's selectList, so the argument is modified as well
                        // as used for the result.
                        selectList.add(FundsSourceObj(detail.fundsSource, type.content).apply {  // 合并后的对象
                            status = detail.status
                            remark = detail.remark
                            id = detail.id.toInt()
                            summary = type.summary
                            picListData = detail.picList
                        })
                        break
                    }
                }
            }
        }
    }
    // sortedBy returns a new list sorted stably by type value, so entries with equal values keep
    // their insertion order.
    return selectList.sortedBy { it.SouceTypeValue }.toMutableList()  // 排序并返回结果
}

fun toSubmitList(selectList: List<FundsSourceObj>): MutableList<FundsSourceRecord> {  // 转为提交所需的记录列表
    val result = mutableListOf<FundsSourceRecord>()  // 提交数据集合
    selectList.forEach {
        // One record per selection in the same order, carrying its id, type value and picture
        // list.
        result.add(FundsSourceRecord().apply { id = it.id; fundsSource = it.SouceTypeValue; picList = it.picListData })  // 封装每项记录
    }
    return result
}

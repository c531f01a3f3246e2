/*
 * Crops background-colored margins from bitmaps and turns bitmaps into PNG bytes for a string or a
 * file. trimBitmap scans rows from the top and bottom and columns from the left and right for the
 * first pixel that differs from backgroundColor. It widens that box by a padding that is never
 * negative and is clamped to the image, then copies the box with Bitmap.createBitmap.
 * cropSideBorders does the same for columns only and keeps the full height. toBase64 and
 * saveToFile both compress to PNG in memory first, then either encode the bytes through
 * StringEncoder or write them to a path; the object keeps no mutable state between calls.
 */
package app.common.util

import android.Manifest
import android.graphics.Bitmap
import android.text.TextUtils
import codec.StringEncoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

object BitmapUtil2 {

    val TAG = BitmapUtil2::class.java.simpleName
    private const val WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * Returns a copy of bmp holding the smallest box that contains every pixel unlike
     * backgroundColor, grown by padding on each side; comparison is exact on the packed ARGB int,
     * so a pixel off by one alpha or color step counts as content.
     */
    fun trimBitmap(bmp: Bitmap, padding: Int, backgroundColor: Int): Bitmap {
        // 1. 获取Bitmap宽和高
        val width = bmp.width
        val height = bmp.height

        // 辅助变量 —— 存储像素
        val pixels = IntArray(width)

        // 2. 获取真正有效的区域
        // 定义准备获取的参数 —— top, bottom, left, right
        // 2.1 top
        var topPoint = 0
        var topFlag = false
        // If every pixel equals backgroundColor, all four points stay 0, so the crop starts at the
        // top-left pixel and spans one pixel plus the padding.
        for (i in 0 until height) {
            // 获取像素
            bmp.getPixels(pixels, 0, width, 0, i, width, 1)
            for (j in 0 until width) {
                if (pixels[j] != backgroundColor) {
                    topPoint = i
                    topFlag = true
                    break
                }
            }
            if (topFlag) {
                break
            }
        }
        // 2.2 left
        var leftPoint = 0
        var leftFlag = false
        // Column buffer: with width 1 and stride 1, getPixels writes one entry per row, so column
        // i fills all height slots.
        val leftPixelsArray = IntArray(height)
        for (i in 0 until width) {
            bmp.getPixels(leftPixelsArray, 0, 1, i, 0, 1, height)
            for (j in 0 until height) {
                if (leftPixelsArray[j] != backgroundColor) {
                    leftPoint = i
                    leftFlag = true
                    break
                }
            }
            if (leftFlag) {
                break
            }
        }
        // 2.3 right
        var rightPoint = 0
        var rightFlag = false
        val rightPixelsArray = IntArray(height)
        // Scans from the rightmost column down to column 1; if none of those columns has content,
        // rightPoint keeps its initial 0.
        for (i in (width - 1) downTo 1) {
            bmp.getPixels(rightPixelsArray, 0, 1, i, 0, 1, height)
            for (j in 0 until height) {
                if (rightPixelsArray[j] != backgroundColor) {
                    rightPoint = i
                    rightFlag = true
                    break
                }
            }
            if (rightFlag) {
                break
            }
        }
        // 2.4 bottom
        var bottomPoint = 0
        var bottomFlag = false
        // Bottom scan runs down to row 0, so it ends on the same row the top scan found when only
        // one row has content.
        for (i in (height - 1) downTo 0) {
            bmp.getPixels(pixels, 0, width, 0, i, width, 1)
            for (j in 0 until width) {
                if (pixels[j] != backgroundColor) {
                    bottomPoint = i
                    bottomFlag = true
                    break
                }
            }
            if (bottomFlag) {
                break
            }
        }
        // Negative padding is treated as 0 so the box never shrinks inside the detected content.
        val paddingLocal = if (padding < 0) {  // 处理负数边距
            0
        } else {
            padding
        }
        // Example: width 100, leftPoint 2, rightPoint 97, padding 4 gives newLeft 0 and newRight
        // min(101, 99) = 99, so the crop starts at x = 0 and is 100 pixels wide.
        val newLeftPoint = max(leftPoint - paddingLocal, 0)  // 计算新的左边界
        val newTopPoint = max(topPoint - paddingLocal, 0)  // 计算新的上边界
        // Clamping to width - 1 and height - 1 keeps the createBitmap region inside the source
        // even when padding reaches past the edge.
        val newRightPoint = min(rightPoint + paddingLocal, width - 1)  // 计算新的右边界
        val newBottomPoint = min(bottomPoint + paddingLocal, height - 1)  // 计算新的下边界
        // Width and height count both edges, so the column at newRightPoint and the row at
        // newBottomPoint are included.
        return Bitmap.createBitmap(bmp, newLeftPoint, newTopPoint, newRightPoint - newLeftPoint + 1, newBottomPoint - newTopPoint + 1)  // 生成裁剪后的图片
    }

    /**
     * Column-only variant of trimBitmap: a null bitmap returns null, and a non-null one is cut
     * left and right but keeps every row.
     */
    fun cropSideBorders(bitmap: Bitmap?, padding: Int, backgroundColor: Int): Bitmap? {  // 裁剪左右多余背景
        if (bitmap != null) {
            val height = bitmap.height  // 图片高度
            val width = bitmap.width  // 图片宽度
            var leftPoint = 0  // 左边裁剪位置
            var leftFlag = false  // 是否找到左边缘
            // Shared by the left and right scans; each getPixels call refills all height entries,
            // so no clearing is needed between them.
            val pixelsArray = IntArray(height)  // 像素数组用于逐列检测
            for (i in 0 until width) {  // 从左到右扫描
                bitmap.getPixels(pixelsArray, 0, 1, i, 0, 1, height)  // 读取当前列像素
                for (j in 0 until height) {
                    if (pixelsArray[j] != backgroundColor) {  // 遇到非背景色表示有内容
                        leftPoint = i
                        leftFlag = true
                        break
                    }
                }
                if (leftFlag) {
                    break
                }
            }
            var rightPoint = 0  // 右边裁剪位置
            var rightFlag = false  // 是否找到右边缘
            for (i in (width - 1) downTo 1) {  // 从右往左扫描
                bitmap.getPixels(pixelsArray, 0, 1, i, 0, 1, height)  // 读取当前列像素
                for (j in 0 until height) {
                    if (pixelsArray[j] != backgroundColor) {  // 遇到非背景色表示有内容
                        rightPoint = i
                        rightFlag = true
                        break
                    }
                }
                if (rightFlag) {
                    break
                }
            }
            val paddingLocal = if (padding < 0) {  // 处理负数填充
                0
            } else {
                padding
            }
            val newLeftPoint = max(leftPoint - paddingLocal, 0)  // 计算最终裁剪左边界
            val newRightPoint = min(rightPoint + paddingLocal, width - 1)  // 计算最终裁剪右边界
            // Example: width 50, leftPoint 10, rightPoint 39, padding 5 gives left 5 and right 44,
            // so the copy starts at x = 5 and is 40 pixels wide with the original height.
            return Bitmap.createBitmap(bitmap, newLeftPoint, 0, newRightPoint - newLeftPoint + 1, height)  // 生成裁掉左右的图片
        }
        return null
    }

    /**
     * Produces the string form of the bitmap's PNG bytes; PNG is lossless, so the encoded image
     * keeps every pixel.
     */
    fun toBase64(cacheBitmap: Bitmap): String {  // 将 Bitmap 编码为字符串
        val baos = ByteArrayOutputStream()  // 内存输出流
        cacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)  // 以 PNG 格式压缩
        return StringEncoder.encode(baos.toByteArray())  // 输出编码后的字符串
    }

    /**
     * Writes the bitmap as PNG to path; a null or empty path does nothing, and an IOException is
     * printed and swallowed, so the caller gets no signal of failure.
     */
    fun saveToFile(path: String?, cacheBitmap: Bitmap) {  // 保存 Bitmap 到文件
        if (!TextUtils.isEmpty(path)) {
            var baos: ByteArrayOutputStream? = null
            try {
                baos = ByteArrayOutputStream()  // 内存输出流
                cacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)  // 以 PNG 格式压缩
                val byteArray = baos.toByteArray()
                if (byteArray != null) {
                    val file = File(path!!)  // 目标文件
                    // An existing file at path is deleted before the new bytes are written.
                    if (file.exists()) {
                        file.delete()  // 若存在则删除旧文件
                    }
                    // use closes the file stream even when write throws, so the catch below still
                    // runs with the file released.
                    FileOutputStream(path).use { fos ->  // 文件输出流
                        fos.write(byteArray)  // 写入字节
                    }  // 关闭流
                    baos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // The finally block closes the memory stream whether compression or writing
                // succeeded.
                try {
                    baos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

}

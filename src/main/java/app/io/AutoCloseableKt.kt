// InlineOnly is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io

import kotlin.internal.InlineOnly

@SinceKotlin("1.2")
@InlineOnly
public inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
   // Holds the block's failure so that a later close error is suppressed onto it rather than
   // replacing it.
   var exception: Throwable? = null

   try {
      return block(this)
   } catch (e: Throwable) {
      exception = e
      throw e
   } finally {
      this.closeFinally(exception)
   }
}

@SinceKotlin("1.2")
@PublishedApi
internal fun java.lang.AutoCloseable?.closeFinally(cause: Throwable?) {
   // A null receiver is never closed; with a pending cause a close failure is suppressed onto it,
   // and without one it propagates.
   if(this != null) {
      if(cause == null) {
         this.close()
      } else {
         try {
            this.close()
         } catch (e: Throwable) {
            cause.addSuppressed(e)
         }
      }
   }

}

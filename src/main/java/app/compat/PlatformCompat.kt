/*
 * Collects fallback and pass-through implementations of several platform and library interfaces in
 * one class, and adds static helpers in its companion object. Text and input hooks return their
 * argument unchanged, emoji features report off, and most DRM calls throw. The Ogg seeker reports
 * an unseekable stream, and the ViewModel and SQLite factories hand off to the stock library
 * factories. The companion object forwards lifecycle events, deletes text around the cursor
 * without splitting emoji spans, encodes protocol names as a length-prefixed byte list, and
 * rebuilds a SavedStateHandle from a bundle. The two code-point walkers serve only the emoji-aware
 * deletion, which calls them before it reads any spans.
 */
package app.compat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.media.MediaDrmException
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.core.text.PrecomputedTextCompat
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import exoplayer.CryptoConfig
import exoplayer.ExoMediaDrm
import exoplayer.ExtractorInput
import exoplayer.OggSeeker
import exoplayer.PlayerId
import exoplayer.SeekMap
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import okhttp3.Protocol
import okio.Buffer

/**
 * No instance method reads or writes a field, so one instance can be passed wherever any of the
 * five interfaces is expected and calls can come in any order.
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
class PlatformCompat : MenuPresenter.Callback, ViewModelProvider.Factory, ExoMediaDrm, OggSeeker, SupportSQLiteOpenHelper.Factory {

  /**
   * None of the constructors keeps its arguments; the UNUSED_PARAMETER suppression covers this.
   */
  constructor(mode: Int)

  constructor(values: IntArray, animator: ValueAnimator)

  constructor()

  fun setSendUsageReport(sendUsageRecord: Boolean) {}

  fun setLoggingEnabled(logging: Boolean) {}

  /**
   * This method returns its argument as it is, and so do wrapKeyListener, filterInputFilters and
   * wrapInputConnection, so callers keep using their own objects.
   */
  fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod? {
    return transformationMethod
  }

  fun wrapKeyListener(keyListener: KeyListener?): KeyListener? = keyListener

  fun filterInputFilters(inputFilters: Array<InputFilter>?): Array<InputFilter>? = inputFilters

  /**
   * Fixed at false, like shouldUseEmojiCompat, so callers that check these flags skip emoji
   * handling.
   */
  fun isEmojiSpanIndicatorEnabled(): Boolean = false

  /**
   * True only for a PrecomputedTextCompat instance; null gives false.
   */
  fun isPrecomputedText(text: Spannable?): Boolean = text is PrecomputedTextCompat

  fun shouldUseEmojiCompat(): Boolean = false

  fun wrapInputConnection(ic: InputConnection?, editorInfo: EditorInfo?): InputConnection? = ic

  fun queryIntentServices(
    packageManager: PackageManager?,
    intent: Intent?,
  ): List<ResolveInfo> {
    // Neither argument is read, so the result is empty even for an intent that a real package
    // manager would resolve.
    return Collections.emptyList()
  }

  fun getProviderInfo(info: ResolveInfo?): ProviderInfo? {
    // Throws on every call; the nullable return type is never used to return null.
    throw IllegalStateException("Unable to get provider info prior to API 19")
  }

  /**
   * These four methods do nothing.
   */
  fun setRestricted(restricted: Boolean) {}

  fun setEnabled(enabled: Boolean) {}

  fun release() {}

  fun reset() {}

  @Throws(MediaDrmException::class)
  override fun openSession(): ByteArray {
    // Declared with @Throws so Java callers must handle it; because no session can be opened, the
    // other session-bound calls below throw IllegalStateException.
    throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
  }

  override fun getKeyRequest(
    scope: ByteArray?,
    schemeDatas: List<*>?,
    keyType: Int,
    optionalParameters: HashMap<String?, String?>?,
  ): ExoMediaDrm.KeyRequest {
    throw IllegalStateException()
  }

  /**
   * Accepted and dropped, as in setOnEventListener, closeSession and acquire.
   */
  override fun setPlayerIdForSession(sessionId: ByteArray?, playerId: PlayerId?) {}

  override fun restoreKeys(sessionId: ByteArray?, keySetId: ByteArray?) {
    throw IllegalStateException()
  }

  override fun queryKeyStatus(sessionId: ByteArray?): MutableMap<String?, String?> {
    throw IllegalStateException()
  }

  override fun provideProvisionResponse(response: ByteArray?) {
    throw IllegalStateException()
  }

  override fun setOnEventListener(listener: ExoMediaDrm.OnEventListener?) {}

  /**
   * Ignores the target; together with read always giving -1 and an unseekable seek map, no seek
   * position ever comes from this seeker.
   */
  override fun startSeek(targetGranule: Long) {}

  override fun createSeekMap(): SeekMap {
    // A new map is built on each call with the given duration constant.
    return SeekMap.Unseekable(-9223372036854775807L)
  }

  override fun provideKeyResponse(
    scope: ByteArray?,
    response: ByteArray?,
  ): ByteArray {
    throw IllegalStateException()
  }

  override fun createCryptoConfig(sessionId: ByteArray?): CryptoConfig {
    throw IllegalStateException()
  }

  override fun closeSession(sessionId: ByteArray?) {}

  override fun getProvisionRequest(): ExoMediaDrm.ProvisionRequest {
    throw IllegalStateException()
  }

  override fun read(input: ExtractorInput?): Long {
    return -1L
  }

  override fun requiresSecureDecoder(sessionId: ByteArray?, mimeType: String?): Boolean {
    throw IllegalStateException()
  }

  override fun onCloseMenu(menu: MenuBuilder, iconsVisible: Boolean) {}

  override fun onOpenSubMenu(menu: MenuBuilder): Boolean = false

  override fun acquire() {}

  override fun getCryptoType(): Int {
    // Constant on every call, whatever session was opened or closed.
    return 1
  }

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Every call builds a new instance of modelClass.
    return ViewModelProvider.NewInstanceFactory().create(modelClass)
  }

  override fun create(configValues: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
    // The framework helper, built from the configuration as it is.
    return FrameworkSQLiteOpenHelperFactory().create(configValues)
  }

  @Throws(PackageManager.NameNotFoundException::class)
  fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
    // Throws NameNotFoundException for an unknown package;
    // the returned array may be null.
    return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
  }

  companion object {
    @JvmField
    var primary: PlatformCompat? = null

    @JvmField
    var secondary: PlatformCompat? = null

    @JvmStatic
    fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
      // Does nothing unless the activity is a LifecycleOwner whose lifecycle is a
      // LifecycleRegistry; the event then goes straight to handleLifecycleEvent, which moves the
      // registry's state.
      if (activity is LifecycleOwner) {
        val lifecycle = activity.lifecycle
        if (lifecycle is LifecycleRegistry) lifecycle.handleLifecycleEvent(event)
      }
    }

    @JvmStatic
    fun registerLifecycleDispatcher(activity: Activity) {
      // Lifecycle callbacks on API 29 and above, and one report fragment per fragment manager
      // (tag "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"), attached before this
      // returns; repeated calls add no duplicates.
      ReportFragment.injectIfNeededIn(activity)
    }

    /**
     * Deletes around a collapsed cursor and widens the range to cover every overlapping EmojiSpan
     * in full, so an emoji is never half-deleted. Returns true only when it deleted something.
     * Example: the text "ab" plus a two-char emoji span at 2..4 plus "cd", with the cursor at 4
     * and beforeLength 1 in chars, gives the range 3..4. The span 2..4 overlaps it, so start
     * becomes 2 and all of 2..4 is removed.
     */
    @JvmStatic
    fun deleteSurroundingTextWithEmojis(
      connection: InputConnection?,
      editable: Editable?,
      beforeLength: Int,
      afterLength: Int,
      inCodePoints: Boolean,
    ): Boolean {
      // Bad arguments return false before the text or the connection is touched.
      if (editable == null ||
        connection == null ||
        beforeLength < 0 ||
        afterLength < 0
      ) return false

      val selectionStart = Selection.getSelectionStart(editable)
      val selectionEnd = Selection.getSelectionEnd(editable)
      // A missing cursor or a non-empty selection is left to the caller.
      if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false

      var start: Int
      var end: Int
      if (inCodePoints) {
        // On an unpaired surrogate either walker gives -1, and then nothing is deleted.
        start = findIndexBackward(editable, selectionStart, max(beforeLength, 0))
        end = findIndexForward(editable, selectionEnd, max(afterLength, 0))
        if (start == -1 || end == -1) return false
      } else {
        // Char counts are clamped to the text: with the cursor at 1 and beforeLength 5, start is
        // 0.
        start = max(selectionStart - beforeLength, 0)
        end = min(selectionEnd + afterLength, editable.length)
      }
      val spans = editable.getSpans(start, end, EmojiSpan::class.java)
      // With no EmojiSpan in range nothing is deleted and false lets the caller handle it.
      if (spans == null || spans.isEmpty()) return false

      spans.forEach { span ->
        val spanStart: Int = editable.getSpanStart(span)
        val spanEnd: Int = editable.getSpanEnd(span)
        // Each span can only widen the range, never shrink it.
        start = min(spanStart, start)
        end = max(spanEnd, end)
      }
      // The range is clamped again because span bounds came from the editable, not from the
      // clamped values.
      start = max(start, 0)
      end = min(end, editable.length)
      // The batch edit brackets the delete so the connection sees it as a single change.
      connection.beginBatchEdit()

      editable.delete(start, end)

      connection.endBatchEdit()
      return true
    }

    // Walks back the given number of code points; -1 on an unpaired surrogate or bad input.
    private fun findIndexBackward(text: CharSequence, from: Int, codePoints: Int): Int {
      var remaining = codePoints
      if (from < 0 || text.length < from || remaining < 0) return -1
      var index = from
      var waitingHighSurrogate = false
      // Example: for "a" followed by a surrogate pair at 1..2, starting from 3 with one code
      // point, index 2 is a low surrogate and sets the wait, index 1 is its high surrogate, and
      // the result is 1.
      while (true) {
        if (remaining == 0) return index
        index--
        if (index < 0) return if (waitingHighSurrogate) -1 else 0
        val c = text[index]
        if (waitingHighSurrogate) {
          if (!Character.isHighSurrogate(c)) return -1
          remaining--
          waitingHighSurrogate = false
          continue
        }
        if (!Character.isSurrogate(c)) {
          remaining--
          continue
        }
        // Walking backward, a high surrogate must come after its low half; meeting it first means
        // it is unpaired.
        if (Character.isHighSurrogate(c)) return -1
        waitingHighSurrogate = true
      }
    }

    // Walks forward the given number of code points; -1 on an unpaired surrogate or bad input.
    private fun findIndexForward(text: CharSequence, from: Int, codePoints: Int): Int {
      var remaining = codePoints
      val length = text.length
      if (from < 0 || length < from || remaining < 0) return -1
      var index = from
      var waitingLowSurrogate = false
      // Example: for "x" followed by a pair at 1..2, starting from 1 with one code point, the high
      // surrogate at 1 sets the wait, the low at 2 ends the pair, and the result is 3.
      while (true) {
        if (remaining == 0) return index
        // Reaching the end with code points still to go gives the length, unless a high surrogate
        // is still waiting for its low half.
        if (index >= length) return if (waitingLowSurrogate) -1 else length
        val c = text[index]
        if (waitingLowSurrogate) {
          if (!Character.isLowSurrogate(c)) return -1
          remaining--
          index++
          waitingLowSurrogate = false
          continue
        }
        if (!Character.isSurrogate(c)) {
          remaining--
          index++
          continue
        }
        // Walking forward, a low surrogate met first has no high half before it.
        if (Character.isLowSurrogate(c)) return -1
        index++
        waitingLowSurrogate = true
      }
    }

    @JvmStatic
    fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

    @JvmStatic
    fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
      val retained = ArrayList<Protocol>()
      for (p: Protocol in protocols) {
        if (p !== Protocol.HTTP_1_0) retained.add(p)
      }

      val result: ArrayList<String> = ArrayList(retained.size)
      val iterator: MutableIterator<Protocol> = retained.iterator()

      while (iterator.hasNext()) result.add(iterator.next().toString())
      return result
    }

    @JvmStatic
    fun encodeProtocols(protocols: List<Protocol>): ByteArray {
      val result = Buffer()

      // Each name is written length-prefixed.
      toProtocolNames(protocols).forEach { s ->
        result.writeByte(s.length)
        result.writeUtf8(s)
      }

      // Reading the full size drains the buffer into the array.
      return result.readByteArray(result.size)
    }

    @JvmStatic
    fun restoreSavedState(
      primarySavedState: Bundle?,
      backupSavedState: Bundle?,
    ): SavedStateHandle {
      // With no primary bundle, the backup's top-level entries are copied as they are, or the
      // handle starts empty; when a primary exists, the backup is ignored.
      if (primarySavedState == null) {
        return if (backupSavedState == null) {
          SavedStateHandle()
        } else {
          val state = HashMap<String, Any?>()
          for (key in backupSavedState.keySet()) {
            state[key] = backupSavedState.get(key)
          }
          SavedStateHandle(state)
        }
      }

      val keys = primarySavedState.getParcelableArrayList<Parcelable>("keys")
      val values = primarySavedState.getParcelableArrayList<Parcelable>("values")

      // Both lists must be present and the same size, or check throws IllegalStateException.
      check(
        !(keys == null || values == null || keys.size != values.size),
      ) { "Invalid bundle passed as restored state" }
      // Keys and values are paired by index in a LinkedHashMap, which keeps their order; a
      // repeated key keeps the later value.
      val result = LinkedHashMap<String, Any?>()
      for (i in keys.indices) {
        result[keys[i] as String] = values[i]
      }

      return SavedStateHandle(result)
    }
  }
}

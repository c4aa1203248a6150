/*
 * Packs many small callback and adapter roles into one class: the int kind picks the role an
 * instance plays, and target holds the object that role works on, cast to the expected type inside
 * each method. Constructors set kind and target together, so a method only works on an instance
 * built for it, and a mismatched target fails with a ClassCastException. Stream methods read, skip
 * and rewind an InputStream or BufferedStream held in target. Binder methods wrap an IBinder in a
 * local interface or proxy and make raw Parcel transactions that return identifier strings. The
 * rest forward window insets, player release, bitmap compression and list or queue bookkeeping.
 */
package app.dispatch2;

import rect.RectChangeListener;

import guard.Preconditions;

import option.TranscodeOptions;

import resource.Resource;

import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.ByteArrayConverter;
import loader.LoaderFactory;
import loader.ModelLoader;
import loader.MultiLoaderFactory;

import stream.BufferedStream;
import stream.BytesResource;
import stream.EndOfStreamException;
import stream.StreamReader;

import util.Chars;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;
import android.view.View;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.load.data.g;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.luck.picture.lib.adapter.holder.PreviewAudioHolder;
import com.luck.picture.lib.adapter.holder.PreviewVideoHolder;

import oaid.OaidProvider;
import oaid.OaidResult;

import support.SupportCheck;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import binding.BindingContext;
import binding.IntPair;
import binding.ServiceBinder;

import preview.PlayerReleaser;

import inset.InsetsEdgeCallback;

import holder.HolderCallback;

import adid.AdIdService;
import adid.AdIdServiceProxy;
import adid.AdIdServiceStub;

import identifier.IdentifierClient;
import identifier.IdentifierSource;

import error.IdentifierException;

import deviceid.DeviceIdManager;
import deviceid.DeviceIdManagerProxy;
import deviceid.DeviceIdManagerStub;

import player.MediaPlayerHolder;

import engine.EngineState;

import status.Status;

import defaults.StatusDefaults;

import probe.ContextProbe;

import task.TaskState;
import task.TaskTracker;

import transition.Transition;
import transition.TransitionListener;

import pool.PooledEntry;

import buffer.BufferPool;

import transcode.Transcoder;

public final class DispatchHolder implements ServiceBinder, OaidProvider, g, LoaderFactory, AssetFetcherFactory, ByteArrayConverter, StreamReader, IdentifierSource, OnApplyWindowInsetsListener, PlayerReleaser, SupportCheck, RectChangeListener, Transcoder, TransitionListener {
  /**
   * Selects the role each overridden method takes on; it is also used as data, as the compression
   * quality in compressBitmap and as the list position in hasMore.
   */
  public int kind;
  /**
   * Role-specific object that each method casts before use; its type must match kind, for example
   * a LinkedList, ArrayDeque, IntPair, BufferedStream or AssetManager.
   */
  public Object target;

  /**
   * Volatile so that the unlocked check in getInstance sees a fully built instance from other
   * threads.
   */
  public static volatile DispatchHolder instance;

  /**
   * Kind 9 instance whose target is a HolderCallback given this holder.
   */
  public DispatchHolder () {
    super();
    this.kind = 9;
    this.target = new HolderCallback(this);
  }

  public DispatchHolder (int kind) {
    this.kind = kind;
    // Kind 2 gets IntPair(1, 0), kind 11 an empty ArrayDeque and any other kind a LinkedList;
    // getInstance passes 0, so the shared instance holds a LinkedList.
    if (kind != 2) {
      if (kind != 11) {
        this.target = new LinkedList<>();
        return;
      }
      // Reads the shared character table before creating the deque
      char[] table = Chars.TABLE;
      this.target = new ArrayDeque<>(0);
      return;
    }
    this.target = new IntPair(1, 0);
  }

  /**
   * Pairs any kind with a ready-made target, such as a Bitmap.CompressFormat for compressBitmap or
   * an AssetManager for createAssetFetcher.
   */
  public DispatchHolder (int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public DispatchHolder (InputStream stream, BufferPool pool) {
    // Kind 4 wraps the raw stream in a BufferedStream that uses the given pool; o() later resets
    // it to the mark set here and b() releases it.
    this.kind = 4;
    BufferedStream buffered = new BufferedStream(stream, pool);
    this.target = buffered;
    // 5 MiB mark limit so the stream can be rewound
    buffered.mark(5242880);
  }

  /**
   * Ignores both arguments, so kind stays 0 and target stays null.
   */
  public DispatchHolder (int first, int second) {}

  /**
   * Turns a data URL shaped like data:image/png;base64,<payload> into a stream of the decoded
   * bytes; each failed check on prefix, comma or base64 marker raises IllegalArgumentException
   * with its own message.
   */
  public static ByteArrayInputStream base64DataUrlStream (String dataUrl) {
    if (!dataUrl.startsWith("data:image")) {
      throw new IllegalArgumentException("Not a valid image data URL.");
    }

    int marker = dataUrl.indexOf(',');
    if (marker == -1) {
      throw new IllegalArgumentException("Missing comma in data URL.");
    }

    // Only the header before the first comma is checked, so commas later in the payload do not
    // affect this test.
    if (!dataUrl.substring(0, marker).endsWith(";base64")) {
      throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    // Base64.decode throws IllegalArgumentException on malformed payload text, so bad data fails
    // here rather than in the returned stream.
    byte[] bytes = Base64.decode(dataUrl.substring(marker + 1), Base64.DEFAULT);
    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

    return bais;
  }

  /**
   * Gets the shared instance, created lazily with double-checked locking
   */
  public static DispatchHolder getInstance () {
    if (instance == null) {
      synchronized (DispatchHolder.class) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if (instance == null) {
          instance = new DispatchHolder(0);
        }
      }
    }
    return instance;
  }

  @Override
  public Class getDataType () {
    // Kind 7 reports ByteBuffer data; every other kind reports InputStream.
    switch (kind) {
      case 7:
        return ByteBuffer.class;


      default:
        return InputStream.class;
    }
  }

  @Override
  public void b () {
    ((BufferedStream) this.target).release();
  }

  @Override
  public void onTransition (Transition transition) {
    // The task moves from current to next only when this holder's kind equals the task token;
    // listeners built with another token leave the state unchanged.
    if (kind == ((TaskState) target).token) {
      ((TaskState) target).current = ((TaskState) target).next;
    }
  }

  @Override
  public void onRectChanged (Rect rect) {
    switch (this.kind) {
      case 22:
        ((Preconditions) this.target).getClass();
        throw null;

      default:
      ((PopTip) ((com.google.android.material.datepicker.d_2) this.target).h).getClass();
    }
  }

  @Override
  public String obtainIdentifier (IBinder instance) throws RemoteException {
    // Kind 12 talks to the advertising identifier service itself over the binder; any other kind
    // delegates to the IdentifierClient held in target.
    switch (kind) {
      case 12:
        int stubFlag = AdIdServiceStub.flag;
        AdIdService service;
        if (instance == null) {
          service = null;
        }
        else {
          // A binder in the same process returns its own interface object; otherwise a proxy is
          // built around the remote binder so calls go through transact.
          IInterface iInterface =
            instance.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");

          if (iInterface != null && iInterface instanceof AdIdService) {
            service = (AdIdService) iInterface;
          }

          else {
            AdIdServiceProxy created = new AdIdServiceProxy();
            created.remote = instance;
            service = created;
          }
        }

        AdIdServiceProxy proxy = (AdIdServiceProxy) service;
        proxy.getClass();
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        String advertisingId;

        // The reply to this first transaction is read and discarded, but readException still
        // rethrows any error the service wrote into it.
        try {
          parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
          parcel.writeInt(1);
          proxy.remote.transact(2, parcel, parcel2, 0);
          parcel2.readException();
          parcel2.readInt();
        }

        finally {
          // Both parcels are recycled even when transact or readException throws.
          parcel2.recycle();
          parcel.recycle();
        }

        // Fresh parcels are needed for the second call because the first pair was recycled above.
        parcel = Parcel.obtain();
        parcel2 = Parcel.obtain();

        try {
          parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
          proxy.remote.transact(1, parcel, parcel2, 0);
          parcel2.readException();
          advertisingId = parcel2.readString();
        }

        finally {
          parcel2.recycle();
          parcel.recycle();
        }

        return advertisingId;

      default:
        // Identifier and remote errors pass through unchanged; any other exception is wrapped in
        // IdentifierException, so callers see only those two types.
        try {
          return IdentifierClient.fetch((IdentifierClient) this.target, instance);
        } catch (IdentifierException | RemoteException e) {
          throw e;
        } catch (Exception e) {
          throw new IdentifierException(e);
        }
    }
  }

  @Override
  public int readFully (byte[] buffer, int bufferSize) throws IOException {
    int toRead = bufferSize;

    int read;
    int readNow = 0;
    // Loops because a single read may return fewer bytes than asked. Example: bufferSize 10 with
    // reads of 6 and then -1 returns 6; an immediate -1 with nothing read throws
    // EndOfStreamException.
    for (read = 0; read < bufferSize; toRead = bufferSize - read) {
      readNow = ((InputStream) this.target).read(buffer, read, toRead);
      if (readNow == -1) {
        break;
      }

      read += readNow;
    }

    // The test needs readNow as well as read, so a bufferSize of 0 skips the loop and returns 0
    // rather than throwing.
    if (read == 0 && readNow == -1) {
      throw new EndOfStreamException();
    }

    else {
      return read;
    }
  }

  @Override
  public short readByte () throws IOException {
    int bite = ((InputStream) this.target).read();

    // InputStream.read gives 0 to 255 or -1; end of stream becomes EndOfStreamException, so
    // callers never receive -1 as a byte value.
    if (bite == -1) {
      throw new EndOfStreamException();
    }
    else {
      return (short) bite;
    }
  }

  @Override
  public void releasePlayer () {
    MediaPlayerHolder player;
    // Kind 26 releases the audio preview holder's player and every other kind the video preview
    // holder's; a null player is skipped.
    switch (kind) {
      case 26:
        player = ((PreviewAudioHolder) this.target).g;
        if (player != null) {
          player.release();
        }
        break;

      default:
        player = ((PreviewVideoHolder) this.target).g;
        if (player != null) {
          player.release();
        }
    }
  }

  @Override
  public OaidResult queryOaid (Context context) {
    // Queries a fixed content provider with oaid as the selection argument and reads the value
    // column of the first row.
    Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");

    ContentResolver contentResolver = context.getContentResolver();
    Cursor cursor = null;

    OaidResult result;
    try {
      cursor = contentResolver.query(uri, null, null, new String[]{"oaid"}, null);
      // ContentResolver.query gives null when it cannot reach the provider; that case returns null
      // rather than an empty result.
      if (cursor != null) {
        result = new OaidResult(0);

        String oaid = null;
        if (!cursor.isClosed()) {
          // The result of moveToFirst is not checked; if getString then throws on an empty cursor,
          // the catch below logs it and the method returns null.
          cursor.moveToFirst();
          int columnIndex = cursor.getColumnIndex("value");

          // getColumnIndex returns -1 for a missing column, which leaves value null inside a
          // non-null result.
          if (columnIndex >= 0) {
            oaid = cursor.getString(columnIndex);
          }
        }

        result.value = oaid;
      }

      else {
        result = null;
      }

      return result;


    } catch (Throwable e) {
      e.printStackTrace();
    }

    finally {
      // Runs on the normal return and on the logged failure path, so the cursor is closed either
      // way.
      if (cursor != null) {
        cursor.close();
      }
    }

    return null;
  }

  @Override
  public ModelLoader createAssetFetcher (MultiLoaderFactory factory) {
    // Hands the AssetManager in target to the AssetLoader together with this holder, which is also
    // an AssetFetcherFactory.
    return new AssetLoader(((AssetManager) this.target), this);
  }

  @Override
  public com.bumptech.glide.load.data.k_2 newAssetDataFetcher (AssetManager asset, String filename) {
    return new com.bumptech.glide.load.data.k_2(asset, filename, 0);
  }

  @Override
  public Resource compressBitmap (Resource resource, TranscodeOptions options) {
    // Encodes with the format in target and quality kind, for example kind 90 with JPEG; the input
    // resource is recycled before the bytes return, so callers must not use it afterward.
    ByteArrayOutputStream result = new ByteArrayOutputStream();
    ((Bitmap) resource.get()).compress(((Bitmap.CompressFormat) this.target), this.kind, result);
    resource.recycle();
    return new BytesResource(result.toByteArray());
  }

  @Override
  public int readUnsignedShort () throws IOException {
    // Big-endian: bytes 0x12 then 0x34 give 0x1234, because the left read runs first and becomes
    // the high byte; either read throws at end of stream.
    return (this.readByte() << 8) | this.readByte();
  }

  @Override
  public Object wrapBuffer (byte[] buffer) {
    // ByteBuffer.wrap shares the array, so later writes to buffer show through the returned
    // object.
    return ByteBuffer.wrap(buffer);
  }

  @Override
  public Object o () {
    ((BufferedStream) this.target).reset();
    return (BufferedStream) this.target;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets (View view, WindowInsetsCompat insets) {
    // Kind 14 stores the insets on the app bar only when it fits system windows and stores null
    // otherwise; other kinds re-register the bottom sheet dialog's insets callback.
    switch (this.kind) {
      case 14:
        AppBarLayout appBar = ((AppBarLayout) this.target);
        appBar.getClass();
        WindowInsetsCompat newInsets = null;
        if (ViewCompat.getFitsSystemWindows(appBar)) {
          newInsets = insets;
        }
        // Layout is requested only when the stored insets change, so repeated identical passes do
        // not trigger relayout.
        if (!ObjectsCompat.equals(appBar.g, newInsets)) {
          appBar.g = newInsets;
          // Drawing is turned on only when u is non-null and the top inset is above zero.
          appBar.setWillNotDraw(!(appBar.u != null && appBar.getTopInset() > 0));
          appBar.requestLayout();
        }

        return insets;

      default:
        BottomSheetDialog dialog;
        dialog = ((BottomSheetDialog) this.target);
        // The old callback is removed first, so the behavior's list does not keep a callback built
        // from earlier insets.
        if (dialog.h != null) {
          dialog.a.X.remove(dialog.h);
        }

        // Null insets leave the old callback detached with no replacement.
        if (insets != null) {
          dialog = ((BottomSheetDialog) this.target);
          dialog.h = new InsetsEdgeCallback(dialog.d, insets);
          dialog = ((BottomSheetDialog) this.target);
          dialog.h.applyToWindow(dialog.getWindow());
          dialog = ((BottomSheetDialog) this.target);
          BottomSheetBehavior behavior = dialog.a;
          InsetsEdgeCallback listener = dialog.h;
          ArrayList arraylist = behavior.X;

          // The contains check keeps the same callback from being added twice.
          if (!arraylist.contains(listener)) {
            arraylist.add(listener);
          }
        }
        return insets;
    }
  }

  @Override
  public Object getOaidFromService (Object service) throws RemoteException {
    // Sends the app's package name in one transaction and returns the string in the reply; a null
    // service yields null. The service is expected from asInterface below.
    DeviceIdManager manager = (DeviceIdManager) service;

    String str = null;
    if (manager != null) {
      String packageName = ((BindingContext) this.target).context.getPackageName();
      DeviceIdManagerProxy proxy = (DeviceIdManagerProxy) manager;

      Parcel parcel = Parcel.obtain();
      Parcel parcel2 = Parcel.obtain();

      try {
        parcel.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
        parcel.writeString(packageName);
        if (!proxy.remote.transact(2, parcel, parcel2, 0)) {
          int stubFlag = DeviceIdManagerStub.flag;
        }

        parcel2.readException();
        str = parcel2.readString();
      } finally {
        parcel2.recycle();
        parcel.recycle();
      }
    }
    return str;
  }

  @Override
  public boolean isSupported () {
    switch (kind) {
      case 20:
        ((com.bumptech.glide.d_2) this.target).getClass();
        throw null;

      // Any kind other than 20 returns true as long as the engine config is present; a null config
      // makes getClass throw NullPointerException.
      default:
        ((EngineState) this.target).config.getClass();
        ((EngineState) this.target).config.getClass();
        Status error = StatusDefaults.current;
        return true;
    }
  }

  @Override
  public boolean checkSupport (Context context) {
    // A null context gives false without calling the probe; otherwise the ContextProbe in target
    // decides and its Boolean result is unboxed.
    if (context == null) {
      return false;
    }
    else {
      return (Boolean) ((ContextProbe) this.target).apply(context);
    }
  }

  @Override
  public long skip (long skipcount) throws IOException {
    // Negative counts skip nothing and return 0.
    if (skipcount < 0L) {
      return 0L;
    }
    else {
      long toSkip = skipcount;

      // InputStream.skip may return 0 before the end, so one read tells end of stream apart from a
      // stall. Example: skip(10) with skips of 4 and 0, a successful read, then a skip of 5 ends
      // at toSkip 0 and returns 10.
      while (toSkip > 0L) {
        long skipped = ((InputStream) this.target).skip(toSkip);
        if (skipped > 0L) {
          toSkip -= skipped;
        }
        else {
          if (((InputStream) this.target).read() == -1) {
            break;
          }

          --toSkip;
        }
      }

      // At end of stream this is the count actually skipped, which may be below skipcount.
      return skipcount - toSkip;
    }
  }

  @Override
  public Object asInterface (IBinder instance) {
    int stubFlag = DeviceIdManagerStub.flag;
    // A null binder gives null; a local object of the right type is returned directly, and any
    // other binder is wrapped in a DeviceIdManagerProxy for getOaidFromService.
    if (instance == null) {
      return null;
    }

    else {
      IInterface iInterface =
        instance.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager");

      if (iInterface != null && iInterface instanceof DeviceIdManager) {
        return (DeviceIdManager) iInterface;
      }

      else {
        DeviceIdManagerProxy proxy = new DeviceIdManagerProxy();
        proxy.remote = instance;
        return proxy;
      }
    }
  }

  public DispatchEntry takeLast () {
    // Returns the tail entry without removing it; an empty list yields a new DispatchEntry that is
    // not added to the list.
    return ((LinkedList<DispatchEntry>) this.target).size() > 0
      ? ((LinkedList<DispatchEntry>) this.target).getLast()
      : new DispatchEntry();
  }

  public boolean hasMore () {
    // kind serves as a position: with kind 0 and three elements this is true, and it becomes false
    // once kind reaches the list size.
    return this.kind < ((List) this.target).size();
  }

  /**
   * Synchronized so concurrent calls do not offer into the shared queue at the same time; key and
   * value are cleared so a queued entry does not keep its old objects reachable.
   */
  public synchronized void recycleEntry (PooledEntry entry) {

    entry.key = null;
    entry.value = null;

    ((Queue<PooledEntry>) this.target).offer(entry);
  }

  public void updateTarget (Transition transition) {
    // Copies the tracker's result into its state when the transition is complete or the tracker is
    // forced; otherwise the state is left unchanged.
    if (transition.isComplete() || ((TaskTracker) this.target).forced) {
      TaskTracker tracker = ((TaskTracker) this.target);
      tracker.state.result = tracker.result;
    }
  }

}

/*
 * Shows a chat-style list of messages exchanged with one shop, loads older pages as the user
 * scrolls, and sends new text messages with an optional image picked from the gallery. onCreate
 * resolves the shop, first from the local user-shop record and otherwise through getShop. The list
 * setup, paging through MessageControllerV2 and sending through MessageController all dereference
 * that shop field. Paging state (loading, previousMessageDate) and sending state (lock,
 * base64Image, imageToSernd, selectedImagePath) are shared between the scroll listener, network
 * callbacks and click handlers. Tapping a thumbnail zooms it full size, and the reverse animation
 * is pushed on the runnable stack to be popped when the full image is tapped.
 */
package com.evnorio.mypushop.views.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.crashlytics.android.Crashlytics;
import com.evnorio.mypushop.R;
import com.evnorio.mypushop.buisness.MessageBusiness;
import com.evnorio.mypushop.controller.AnalyticsController;
import com.evnorio.mypushop.data.mappers.MessageController;
import com.evnorio.mypushop.data.mappers.MessageControllerV2;
import com.evnorio.mypushop.data.mappers.MessageManager;
import com.evnorio.mypushop.data.mappers.ShopController;
import com.evnorio.mypushop.data.mappers.UserShopManager;
import com.evnorio.mypushop.data.models.Image;
import com.evnorio.mypushop.data.models.Message;
import com.evnorio.mypushop.data.models.Shop;
import com.evnorio.mypushop.data.models.UserShop;
import com.evnorio.mypushop.permission.PermissionConst;
import com.evnorio.mypushop.utils.ImageFilePath;
import com.evnorio.mypushop.utils.TrueOrFalseResponder;
import com.evnorio.mypushop.utils.images.ImageUtils;
import com.evnorio.mypushop.views.activities.AppBarActivity;
import com.evnorio.mypushop.views.adapters.ShopMessagesAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Receives message updates from MessageBusiness only while resumed: it registers in onResume and
 * unregisters in onPause and again in onDestroy.
 */
public class ShopMessagesFragment extends BaseFragment implements MessageBusiness.messageUpdated, View.OnClickListener {

    public final static String TAG = "ShopMessagesFragment";
    public static final String GA_TAG = "ShopMessagesList";

    public static final String SHOP_ID = "SHOP_ID";
    /**
     * Cursor for the next older page, taken from the last response that carried messages; the
     * scroll listener only requests more while it is non-null.
     */
    private String previousMessageDate;
    private LinearLayoutManager layoutManager;

    private ProgressBar progressBar;
    private RecyclerView generic_recyclerview;

    private View footer;
    /**
     * True while a page request is in flight, so repeated onScrolled calls near the end of the
     * list don't start duplicate requests.
     */
    private boolean loading;

    private ShopMessagesAdapter shopMessageAdapter;
    /**
     * Set when a send starts and cleared by the send callback or by an image upload failure, so a
     * second tap can't send the same text twice.
     */
    private boolean lock = false;
    private Shop shop;

    // qr code animation
    @Nullable
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;
    private ImageView qrImgFull;
    private View thumbView;
    /**
     * Thumbnail bounds widened to the full view's aspect ratio by zoomImageFromThumb and reused as
     * the target of returnAnim.
     */
    private Rect startBounds;
    /**
     * Scale the zoom started from, which returnAnim shrinks back to.
     */
    private float startScaleFinal;
    private View view;

    /**
     * Base64 of the picked image; while non-null, send uploads it before sending the text.
     */
    private String base64Image = null;
    /**
     * Request code of the gallery chooser, matched in onActivityResult.
     */
    private static final int INTENT_IMAGE_ATTACHMENT = 123;
    private String selectedImagePath;
    /**
     * Uploaded image to attach to the next message; cleared after a successful send or by the
     * clear button.
     */
    private Image imageToSernd;

    public ShopMessagesFragment() {}

    public static ShopMessagesFragment newInstance() {
        ShopMessagesFragment fragment = new ShopMessagesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no SHOP_ID extra the id is -1 and is still used for both lookups below.
        int shopId = getActivity().getIntent().getIntExtra(SHOP_ID, -1);

        UserShop userShop = new UserShopManager().getUserShopfromDB(shopId);
        if(userShop != null) {
            if(userShop.getShop() != null) {
                shop = userShop.getShop();
                activity.shopMessageOnShow = shop;
            } else {
                // getShop schedules its work on the computation scheduler, so shop may not be
                // assigned yet when onCreate returns; onViewCreated reads shop directly and
                // expects it to be set by then.
                getShop(shopId).subscribe(shop -> {
                    this.shop = shop;
                    activity.shopMessageOnShow = this.shop;
                });
            }
        } else {
            getShop(shopId).subscribe(shop -> {
                this.shop = shop;
                activity.shopMessageOnShow = this.shop;
            });
        }

        // Resize mode keeps the message input above the keyboard; onDestroyView switches the
        // window back to pan mode.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent because the adapter adds it as a loading row during each page
        // request and removes it afterwards.
        footer = inflater.inflate(R.layout.footer_caricamento, null);

        return inflater.inflate(R.layout.shop_message_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;

        ((AppBarActivity) getActivity()).getToolbarTitle().setText(shop.getName());

        final ImageView iconTmp = ((AppBarActivity) activity).getToolbarIcon();

        Glide.with(getContext()).asBitmap()
                .load(shop.getIcon())
                .apply(new RequestOptions().centerCrop())
                .into(new BitmapImageViewTarget(iconTmp) {
            @Override
            protected void setResource(Bitmap resource) {
                if(resource == null) return;
                try {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                    // Radius is a quarter of the larger side, e.g. a 200x100 bitmap gets 50px
                    // corners.
                    circularBitmapDrawable.setCornerRadius(Math.max(resource.getWidth(), resource.getHeight()) / 4.0f);
                    iconTmp.setImageDrawable(circularBitmapDrawable);
                } catch (Exception ignored) {}
            }
        });

        // Message clicks do nothing; a thumbnail click stores the tapped view, which the zoom and
        // return animations both use to fade it out and in.
        shopMessageAdapter = new ShopMessagesAdapter(
                getActivity(),
                message -> {
                },
                thumbView -> {
                    this.thumbView = thumbView;
                    zoomImageFromThumb(thumbView.getDrawable());
                }, shop);

        generic_recyclerview = view.findViewById(R.id.generic_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        // With a reversed layout position 0 sits at the bottom, so scrolling up reaches higher
        // positions, where older pages are appended.
        layoutManager.setReverseLayout(true);
        generic_recyclerview.setLayoutManager(layoutManager);
        generic_recyclerview.setAdapter(shopMessageAdapter);
        generic_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // Fires when the last item is on screen: e.g. 10 visible children starting at
                // position 40 of 50 gives 10 + 40 >= 50, so the next older page is requested.
                if (!loading && (visibleItemCount + pastVisibleItems >= totalItemCount) && previousMessageDate != null) {
                    updateMessageList(previousMessageDate);
                }
            }
        });

        view.findViewById(R.id.messaggi_nuovo_invia).setOnClickListener(this);
        view.findViewById(R.id.messaggi_nuovo_invia_img).setOnClickListener(this);

        view.findViewById(R.id.sendImage).setOnClickListener(this);
        view.findViewById(R.id.sendImageButton).setOnClickListener(this);
        progressBar = view.findViewById(R.id.messaggi_nuovo_invia_progress);
        // setAllMessageReaded posts on this.view, so it must run after the field is assigned
        // above.
        setAllMessageReaded();

        // The same short duration is used for both zoom directions.
        mShortAnimationDuration = getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
        qrImgFull = view.findViewById(R.id.qr_img_full);

        // Discards the picked image so the next send carries text only.
        view.findViewById(R.id.clearImageToUpload).setOnClickListener(v -> {
            imageToSernd = null;
            base64Image = null;
            view.findViewById(R.id.imageToLoadLayout).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.imageToUpload)).setImageBitmap(null);
            selectedImagePath = null;
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsController.getInstance().sendScreen(activity, GA_TAG);
        // Passing null clears the list and reloads from the newest page on every resume.
        updateMessageList(null);
        MessageBusiness.getIstance().addViewListner(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageBusiness.getIstance().removeViewListner(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBusiness.getIstance().removeViewListner(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * A null date reloads from scratch; a non-null date appends the page before that date. The
     * footer and loading flag bracket the request and are reset in both the success and error
     * callbacks.
     */
    private void updateMessageList(String previousMessageDate){
        // se sono a null faccio il refresh
        if(previousMessageDate == null) {
            shopMessageAdapter.removeItems(shopMessageAdapter.getItems());
        }

        this.shopMessageAdapter.addFooter(footer);

        loading = true;

        MessageControllerV2.INSTANCE.getShopMessage(shop, previousMessageDate).subscribe(shopMessageResponse -> {

            view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);

            // A non-2xx status clears the list and shows the offline label, but any messages in
            // the body are still added below.
            if(shopMessageResponse.rawResponse.getStatusCode() < 200 || shopMessageResponse.rawResponse.getStatusCode() >= 300){
                shopMessageAdapter.removeItems(shopMessageAdapter.getItems());
                view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.offlineLabel).setVisibility(View.GONE);
            }

            shopMessageAdapter.removeFooter();

            if(shopMessageResponse.getMessages() != null) {
                // The cursor only moves when the response has messages, so an empty page leaves
                // the previous cursor in place.
                this.previousMessageDate = shopMessageResponse.getPreviousMessageDate();
                for(Message message : shopMessageResponse.getMessages()){
                    this.shopMessageAdapter.addItem(message);
                }
            }

            loading = false;

            setAllMessageReaded();
        }, throwable -> {
            throwable.printStackTrace();
            view.findViewById(R.id.offlineLabel).setVisibility(View.VISIBLE);
            view.findViewById(R.id.loadingLayout).setVisibility(View.GONE);
            shopMessageAdapter.removeFooter();
            loading = false;
        });
    }

    /**
     * Replaces the whole list with the shop's stored messages, used after an update notification
     * and after a successful send; previousMessageDate is left untouched.
     */
    public void updateMessageListFromDB() {

        List<Message> shopMessageList = new MessageManager("MyShop").getMessageFromDB(shop);

        shopMessageAdapter.removeItems(shopMessageAdapter.getItems());
        shopMessageAdapter.addItems(shopMessageList);

        setAllMessageReaded();
    }

    private void setAllMessageReaded(){
        // Delayed 300 ms through the root view, so the view must exist; it runs again after every
        // page load and DB refresh.
        view.postDelayed(() -> MessageController.setAllShopMessageReaded(shop, new TrueOrFalseResponder() {
            @Override
            public void onTrueResponse() {
                Log.d(TAG, "Shop message set readed");
            }

            @Override
            public void onFalseResponse() {
                Log.e(TAG, "ERRROR ON Shop message set readed");
            }
        }), 300);
    }

    @Override
    public void onMessageUpdated(@NonNull Shop shop) {
        // Updates for other shops are ignored.
        if(this.shop.getId() == shop.getId()){
            updateMessageListFromDB();
        }
    }

    @Override
    public void onNewMessage() {

    }

    @Override
    public void onClick(View view) {
        // Each send button calls send and each image button calls loadImage.
        switch (view.getId()){
            case R.id.messaggi_nuovo_invia_img:
                send();
                break;
            case R.id.messaggi_nuovo_invia:
                send();
                break;
            case R.id.sendImage:
                loadImage();
                break;
            case R.id.sendImageButton:
                loadImage();
                break;
        }
    }

    private void loadImage() {
        // Without the permission a request is made; onBaseFragmentPermissionResult opens the
        // gallery once it is granted.
        if(activity.getPermissionsManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadFromGallery();
        } else {
            activity.getPermissionsManager().requestPermissionNow(Manifest.permission.READ_EXTERNAL_STORAGE, PermissionConst.REQUEST_PERMISSION_CODE, true);
        }
    }

    private void loadFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        try {
            // If no app can handle the chooser, the exception is swallowed and nothing happens.
            startActivityForResult(Intent.createChooser(intent, "Seleziona l'immagine da caricare"), INTENT_IMAGE_ATTACHMENT);
        } catch (ActivityNotFoundException ignored) {}
    }

    private void send(){

        final String message = ((EditText) view.findViewById(R.id.messaggi_nuovo_testo)).getText().toString();

        // Empty text blocks sending even when an image is attached.
        if(message.isEmpty() || lock){
            return;
        }

        lock = true;

        // The image is uploaded on the io scheduler, and the text is sent from the main thread
        // with the returned image; on failure a toast is shown and the lock released, keeping the
        // text and image for another try.
        if(base64Image != null) {
            MessageController.getUploadImageObservable(base64Image, shop.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(image -> {
                        this.imageToSernd = image;
                        sendMessage(message);
                    }, throwable -> {
                        throwable.printStackTrace();
                        Toast.makeText(getContext(), R.string.error_server_image, Toast.LENGTH_LONG).show();
                        lock = false;
                    });
        } else {
            sendMessage(message);
        }
    }

    private void sendMessage(final String message) {
        // The send icon is replaced by the progress bar until the send callback arrives.
        view.findViewById(R.id.messaggi_nuovo_invia_img).setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The callback always releases the lock and restores the button; only a non-null result
        // clears the input and attachment and reloads the list from the DB, so after a failure the
        // text and image stay for a retry.
        MessageController.sendMessage(shop, message, imageToSernd, message1 -> {
            lock = false;
            view.findViewById(R.id.messaggi_nuovo_invia_img).setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            if(message1 != null) {
                ((EditText) view.findViewById(R.id.messaggi_nuovo_testo)).setText("");

                updateMessageListFromDB();

                imageToSernd = null;
                base64Image = null;
                view.findViewById(R.id.imageToLoadLayout).setVisibility(View.GONE);
                ((ImageView) view.findViewById(R.id.imageToUpload)).setImageBitmap(null);
                selectedImagePath = null;
            }
        });
    }

    /**
     * Animates qrImgFull from the thumbnail's on-screen rectangle to the full bounds of
     * message_shop_layout, scaling with a top-left pivot.
     */
    private void zoomImageFromThumb(Drawable image) {
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }

        qrImgFull.setImageDrawable(image);

        startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();

        // Both rectangles are taken in global coordinates and shifted by the container's offset,
        // making them relative to the container as the X and Y properties expect.
        thumbView.getGlobalVisibleRect(startBounds);
        view.findViewById(R.id.message_shop_layout)
                .getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        float startScale;
        // Widens the narrower dimension of the start rectangle to match the final aspect ratio:
        // with final 1000x2000 (0.5) and start 100x100 (1.0) the else branch gives startScale
        // 100/1000 = 0.1, startHeight 200, deltaHeight 50, so the start becomes 100x200.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }

        // Hiding the thumbnail leaves only the zooming copy visible.
        thumbView.setAlpha(0f);
        qrImgFull.setVisibility(View.VISIBLE);

        // A top-left pivot makes scaling grow from the X/Y corner, matching the rectangles above.
        qrImgFull.setPivotX(0f);
        qrImgFull.setPivotY(0f);

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(qrImgFull, View.X,
                startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(qrImgFull, View.Y,
                        startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(qrImgFull, View.SCALE_X,
                        startScale, 1f))
                .with(ObjectAnimator.ofFloat(qrImgFull,
                        View.SCALE_Y, startScale, 1f));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        // Whether the zoom ends or is cancelled, the reverse animation is pushed onto the runnable
        // stack for the next tap on the full image.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentAnimator = null;

                getRunnableStack().push(new Runnable() {
                    @Override
                    public void run() {
                        returnAnim(startBounds);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCurrentAnimator = null;

                getRunnableStack().push(new Runnable() {
                    @Override
                    public void run() {
                        returnAnim(startBounds);
                    }
                });
            }
        });
        set.start();
        mCurrentAnimator = set;
        startScaleFinal = startScale;
        // Tapping the full image pops and runs the top runnable; any exception from pop or run is
        // logged to Crashlytics.
        qrImgFull.setOnClickListener(view -> {
            try {
                getRunnableStack().pop().run();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        });
    }

    /**
     * Animates from the current position back to startBounds and startScaleFinal; cancelling a
     * zoom still in progress fires its onAnimationCancel, which pushes another return runnable.
     */
    private void returnAnim(Rect startBounds) {
        if (mCurrentAnimator != null) {
            mCurrentAnimator.cancel();
        }

        // Animate the four positioning/sizing properties in parallel,
        // back to their original values.
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator
                .ofFloat(qrImgFull, View.X, startBounds.left))
                .with(ObjectAnimator
                        .ofFloat(qrImgFull,
                                View.Y,startBounds.top))
                .with(ObjectAnimator
                        .ofFloat(qrImgFull,
                                View.SCALE_X, startScaleFinal))
                .with(ObjectAnimator
                        .ofFloat(qrImgFull,
                                View.SCALE_Y, startScaleFinal));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel restore the thumbnail and hide the full image, so an
                // interrupted return leaves no half-zoomed copy.
                thumbView.setAlpha(1f);
                qrImgFull.setVisibility(View.INVISIBLE);
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                thumbView.setAlpha(1f);
                qrImgFull.setVisibility(View.INVISIBLE);
                mCurrentAnimator = null;
            }
        });
        set.start();
        mCurrentAnimator = set;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only a successful result for the gallery request is handled; super is called for every
        // result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INTENT_IMAGE_ATTACHMENT) {
                // The content URI is resolved to a file path, which both the base64 encoding and
                // the preview load from.
                selectedImagePath = ImageFilePath.getPath(getActivity(),
                        data.getData());

                base64Image = ImageUtils.converImageFIleToBase64(selectedImagePath);
                view.findViewById(R.id.imageToLoadLayout).setVisibility(View.VISIBLE);

                Glide.with(getContext())
                        .load(selectedImagePath)
                        .apply(new RequestOptions()
                                .dontAnimate()
                                .fitCenter())
                        .into((ImageView) view.findViewById(R.id.imageToUpload));

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBaseFragmentPermissionResult(int requestCode, String[] permission, int[] grantResults) {
        super.onBaseFragmentPermissionResult(requestCode, permission, grantResults);
        // The first grant result is recorded in the permissions manager, and the gallery opens
        // only when it is granted.
        if (requestCode == PermissionConst.REQUEST_PERMISSION_CODE) {
            if (grantResults.length > 0) {
                activity.getPermissionsManager().setGrantedPermission(Manifest.permission.READ_EXTERNAL_STORAGE, grantResults[0]);
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadFromGallery();
                }
            }
        }
    }

    /**
     * Wraps shopCached in a Flowable that emits its first shop and completes, so later values are
     * dropped; errors are only printed, so subscribers never receive onError.
     */
    private static Flowable<Shop> getShop(int shopId) {
        return Flowable.<Shop>create(emitter -> new ShopController().shopCached(shopId).subscribe(shop -> {
            emitter.onNext(shop);
            emitter.onComplete();
        }, Throwable::printStackTrace), BackpressureStrategy.LATEST).subscribeOn(Schedulers.computation());
    }
}

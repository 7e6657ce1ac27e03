/*
 * Loads three sets of data for a fragment: banner images, categories and books. Each comes from a
 * StudyApi call without arguments that runs on an io thread, delivers on the main thread, and is
 * bound to the fragment's DESTROY event. Each body is parsed into its own result type, and a 200
 * code routes it to the matching callback method. Only loadImages forwards a 401 to onError. In
 * all three methods, other non-200 codes go to onFailure with the server message, and transport
 * errors go to onFailure with the localized no-network string.
 */
package student.gotoschool.com.pad.ui.self.presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import student.gotoschool.com.pad.LifecycleBinder;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.RetrofitClient;
import student.gotoschool.com.pad.api.result.BookQuestRusult;
import student.gotoschool.com.pad.api.result.CategoryQuestResult;
import student.gotoschool.com.pad.api.result.ImageQuestResult;
import student.gotoschool.com.pad.api.service.StudyApi;
import student.gotoschool.com.pad.util.JsonUtil;

public class SelfFragmentPresenter extends LifecycleBinder<FragmentEvent> {

    /**
     * Used only to fetch the no-network string resource in the error consumers.
     */
    private Context context;
    private String TAG="SelfFragmentPresenter";

    /**
     * The provider is taken as a raw LifecycleProvider and handed to a binder typed for
     * FragmentEvent. The compiler therefore does not check that the provider actually emits
     * fragment events.
     */
    public SelfFragmentPresenter(Context context,LifecycleProvider lifecycleProvider){
        super(lifecycleProvider);
        this.context=context;
    }

    /**
     * Calls getBanner and parses the body as an ImageQuestResult. A 200 goes to onImagesLoaded. Of
     * the three loaders, this is the only one that reports 401 through onError.
     */
    @SuppressLint("CheckResult")
    public void loadImages(SelfFragmentCallback callback){
        // Bound to FragmentEvent.DESTROY rather than an activity event, because this presenter
        // follows a fragment's lifecycle.
        RetrofitClient.getService(StudyApi.class)
                .getBanner()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(FragmentEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        final ImageQuestResult imageQuestResult = JsonUtil.fromJson(s, ImageQuestResult.class);
                        // Dispatch by code: 200 goes to onImagesLoaded, 401 to onError(401,
                        // message), and others, e.g. 500, to onFailure(message).
                        if (imageQuestResult.getCode() == 200) {
                            callback.onImagesLoaded(imageQuestResult);
                        } else {
                            if (imageQuestResult.getCode() == 401) {
                                callback.onError(401,imageQuestResult.getMessage());
                            }else{
                                callback.onFailure(imageQuestResult.getMessage());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    // RxJava also routes exceptions thrown in the success consumer here, so a
                    // parse failure is reported as the no-network string.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Calls getCategory and parses the body as a CategoryQuestResult. A 200 goes to
     * onCategoriesLoaded.
     */
    @SuppressLint("CheckResult")
    public void loadCategories(SelfFragmentCallback callback){
        RetrofitClient.getService(StudyApi.class)
                .getCategory()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(FragmentEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        final CategoryQuestResult categoryQuestResult = JsonUtil.fromJson(s, CategoryQuestResult.class);
                        // Only codes other than 200 and 401 reach onFailure. When the code is 401,
                        // the callback is not called at all, so the caller hears nothing about
                        // this request.
                        if (categoryQuestResult.getCode() == 200) {
                            callback.onCategoriesLoaded(categoryQuestResult);
                        } else {
                            if (categoryQuestResult.getCode() == 401) {
                                // unauthorized responses are not reported here
                            }else{
                                callback.onFailure(categoryQuestResult.getMessage());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Covers both transport errors and exceptions raised while parsing or
                    // dispatching in the success consumer.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * Calls getBooks and parses the body as a BookQuestRusult. A 200 goes to onBooksLoaded, and a
     * 401 leaves the callback uncalled, as in loadCategories.
     */
    @SuppressLint("CheckResult")
    public void loadBooks(SelfFragmentCallback callback){
        RetrofitClient.getService(StudyApi.class)
                .getBooks()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(super.bindToLifecycle(FragmentEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.e(TAG, s);
                        final BookQuestRusult bookQuestRusult = JsonUtil.fromJson(s, BookQuestRusult.class);
                        // 200 means success; any code other than 200 or 401, e.g. 500, goes to
                        // onFailure with the server message.
                        if (bookQuestRusult.getCode() == 200) {
                            callback.onBooksLoaded(bookQuestRusult);
                        } else {
                            if (bookQuestRusult.getCode() == 401) {
                                // unauthorized responses are not reported here
                            }else{
                                callback.onFailure(bookQuestRusult.getMessage());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Any error on this stream, including parse exceptions from the success
                    // consumer, becomes the no-network message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(context.getString(R.string.module_no_network));
                    }
                });
    }

    /**
     * All methods are called on the main thread. onError only ever receives 401, and only from
     * loadImages.
     */
    public interface SelfFragmentCallback{

        public void onImagesLoaded(ImageQuestResult imageQuestResult);
        public void onCategoriesLoaded(CategoryQuestResult categoryQuestResult);
        public void onBooksLoaded(BookQuestRusult bookQuestRusult);

        public void onError(int code,String msg);
        public void onFailure(String msg);
    }
}

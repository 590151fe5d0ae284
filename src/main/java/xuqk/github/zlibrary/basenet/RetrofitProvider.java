/*
 * Builds Retrofit instances for a given base URL. Each one uses the shared client from
 * HttpClientProvider, the RxJava2 call adapter and the Gson converter. Two static helpers return
 * reusable transformers that apply the same pair of schedulers to streams. getInstance returns the
 * stored provider once it has been created.
 */
package xuqk.github.zlibrary.basenet;

import io.reactivex.ae;
import io.reactivex.af;
import io.reactivex.p;
import io.reactivex.z;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {
    private static RetrofitProvider instance;
    
    private RetrofitProvider() {
    }
    
    public static RetrofitProvider getInstance() {
        if (instance == null) {
            synchronized (RetrofitProvider.class) {
                instance = new RetrofitProvider();
            }
        }
        return instance;
    }
    
    /**
     * Each call builds a new Retrofit, but all of them share one OkHttpClient, so timeouts and
     * interceptors are the same for every base URL.
     */
    public Retrofit create(String baseUrl) {
        return buildRetrofit(baseUrl, HttpClientProvider.getClient());
    }
    
    
    private Retrofit buildRetrofit(String baseUrl, OkHttpClient client) {
        // A null, empty or whitespace-only baseUrl, such as "  ", is rejected before any building
        // starts.
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            throw new IllegalStateException("baseUrl can not be null");
        }
        
        // Retrofit.Builder additionally rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }
    
    /**
     * A new transformer is returned on each call; its override chains subscribeOn and then
     * observeOn with the two schedulers below.
     */
    public static <T> af<T, T> applySingleSchedulers() {
        return new af<T, T>() {
            @Override
            public ae<T> a(z<T> upstream) {
                return upstream.subscribeOn(io.reactivex.f.a_2.aaO())
                        .observeOn(io.reactivex.a.b.a_2.Wk());
            }
        };
    }
    
    /**
     * The same two schedulers as applySingleSchedulers, written as a lambda.
     */
    public static <T> p<T, T> applyObservableSchedulers() {
        return upstream -> upstream.f(io.reactivex.f.a_2.aaO())
                .d(io.reactivex.a.b.a_2.Wk());
    }
    
}

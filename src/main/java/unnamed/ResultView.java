/*
 * Callback a page implements to receive a request's data or failure message, each with its code.
 */
package unnamed;

/**
 * 页面接收请求结果
 */
public interface ResultView<T> {
    void onDataSuccess(T data, int code);

    void onDataFailure(String msg, int code);
}

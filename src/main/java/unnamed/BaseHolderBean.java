/*
 * Mutable generic wrapper around one value, which is null until setData is called.
 */
package unnamed;

/**
 * Holder bean with one payload of type T.
 */
public class BaseHolderBean<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

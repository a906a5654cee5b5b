package unnamed;

/**
 * One entry of a ListHolderBean.
 */
public class ItemBean {
}

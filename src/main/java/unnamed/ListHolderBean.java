/*
 * Fixes BaseHolderBean's type parameter to a List of ItemBean values.
 */
package unnamed;

import java.util.List;

public class ListHolderBean extends BaseHolderBean<List<ItemBean>> {
}

// Stand-in for Item, a setting entry of the Pangle (ByteDance) ad SDK's settings layer (renamed); the bundled code only names it.
package model;

public class Item {
}

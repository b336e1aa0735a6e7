// Stand-in for DetailInfo, the error detail holder of a bundled ad SDK's network layer (renamed); the bundled code only stores it.
package core;

public class DetailInfo {
}

// Stand-in for ErrorMeta, the error details of a bundled ad SDK's network layer (renamed); the bundled code only passes it on.
package core;

public class ErrorMeta {
}

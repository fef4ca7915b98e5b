// Stand-in for Luban's CompressionPredicate (top.zibin.luban): false keeps a file out of compression.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}

/*
 * Platform hook for choosing a file path through a callback and showing short messages.
 */
package main;

public interface FileChooser {
    public interface OnGotPath{
        public void path(String path);
    }
    public void openChooser(String extension,String targetFolder,OnGotPath listener);
    public void toast(String text);
}

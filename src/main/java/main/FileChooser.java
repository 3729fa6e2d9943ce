package main;

/**
 * Platform hook; the chosen path is returned through the listener.
 */
public interface FileChooser {
    public interface OnGotPath{
        public void path(String path);
    }
    public void openChooser(String title,String extention,OnGotPath listener);
    public void toast(String text);
}

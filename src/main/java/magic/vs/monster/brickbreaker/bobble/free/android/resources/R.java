package magic.vs.monster.brickbreaker.bobble.free.android.resources;

public final class R {

  private R() {}

  public static final class raw {

    private raw() {}

    public static final int boing = 2131558400;
  }

  public static final class drawable {

    private drawable() {}

    public static final int app_icon = 2131165276;

    public static final int ic_onesignal_large_icon_default = 2131165371;

    public static final int notify_icon_small = 2131165388;
  }
}

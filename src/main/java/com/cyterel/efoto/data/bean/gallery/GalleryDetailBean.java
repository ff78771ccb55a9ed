/*
 * Holds a gallery's detail record as Gson parses it from JSON, where each @SerializedName key
 * fills one field, and lets the whole object tree travel through an Android Parcel. The root bean
 * owns nested entities for config, info, naming, privilege, puzzle and watermark. Config nests
 * flow, function, sale, secret, share and startup entities, and sale policy nests two min/max/init
 * limit entities. Every class pairs writeToParcel with a protected Parcel constructor that reads
 * back the same values in the same order, plus a static CREATOR the platform calls to rebuild it.
 * Children are written with writeParcelable, so each one serializes itself inside its parent's
 * stream.
 */
package com.cyterel.efoto.data.bean.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the tree. Gson builds it through the public no-arg constructor and only assigns keys
 * present in the JSON, so a missing key leaves its field at the Java default: null for objects and
 * strings, 0 for longs.
 */
public class GalleryDetailBean implements Parcelable{

    /**
     * Null when the JSON has no config key. writeParcelable records that null and readParcelable
     * hands it back as null, so callers of getConfig must still check for null after a parcel
     * round trip.
     */
    @SerializedName("config")
    private ConfigEntity config;
    /**
     * Parcelled with writeLong and read with readLong, so all 64 bits survive. No conversion is
     * applied here; the value keeps whatever unit the JSON supplies.
     */
    @SerializedName("created_at")
    private long createdAt;
    @SerializedName("id")
    private String id;
    /**
     * InfoEntity declares no fields, so Gson keeps none of the keys inside the info object. After
     * parcelling, only whether the object was present or null survives.
     */
    @SerializedName("info")
    private InfoEntity info;
    @SerializedName("naming")
    private NamingEntity naming;
    /**
     * Feature flags plus one integer setting; see PrivilegeEntity for the exact parcel layout.
     */
    @SerializedName("privilege")
    private PrivilegeEntity privilege;
    @SerializedName("puzzle")
    private PuzzleEntity puzzle;
    @SerializedName("updated_at")
    private long updatedAt;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("watermark")
    private WatermarkEntity watermark;

    /**
     * Returns the stored instance itself, so changes made to the returned object are visible
     * through this bean.
     */
    public ConfigEntity getConfig() {
        return config;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public NamingEntity getNaming() {
        return naming;
    }

    public void setNaming(NamingEntity naming) {
        this.naming = naming;
    }

    public PrivilegeEntity getPrivilege() {
        return privilege;
    }

    public void setPrivilege(PrivilegeEntity privilege) {
        this.privilege = privilege;
    }

    public PuzzleEntity getPuzzle() {
        return puzzle;
    }

    public void setPuzzle(PuzzleEntity puzzle) {
        this.puzzle = puzzle;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public WatermarkEntity getWatermark() {
        return watermark;
    }

    public void setWatermark(WatermarkEntity watermark) {
        this.watermark = watermark;
    }


    /**
     * Groups the gallery's settings. Each child is parcelled through writeParcelable, so a child
     * missing from the JSON stays null here and is restored as null.
     */
    public static class ConfigEntity implements Parcelable {

        @SerializedName("flow_policy")
        private FlowPolicyEntity flowPolicy;
        @SerializedName("function")
        private FunctionEntity function;
        @SerializedName("sale_policy")
        private SalePolicyEntity salePolicy;
        @SerializedName("secret")
        private SecretEntity secret;
        @SerializedName("share")
        private ShareEntity share;
        @SerializedName("startup")
        private StartupEntity startup;
        /**
         * The only plain value in this entity. It is written after all six nested objects, so the
         * reader must also take it last.
         */
        @SerializedName("theme")
        private String theme;

        public FlowPolicyEntity getFlowPolicy() {
            return flowPolicy;
        }

        public void setFlowPolicy(FlowPolicyEntity flowPolicy) {
            this.flowPolicy = flowPolicy;
        }

        public FunctionEntity getFunction() {
            return function;
        }

        public void setFunction(FunctionEntity function) {
            this.function = function;
        }

        public SalePolicyEntity getSalePolicy() {
            return salePolicy;
        }

        public void setSalePolicy(SalePolicyEntity salePolicy) {
            this.salePolicy = salePolicy;
        }

        public SecretEntity getSecret() {
            return secret;
        }

        public void setSecret(SecretEntity secret) {
            this.secret = secret;
        }

        public ShareEntity getShare() {
            return share;
        }

        public void setShare(ShareEntity share) {
            this.share = share;
        }

        public StartupEntity getStartup() {
            return startup;
        }

        public void setStartup(StartupEntity startup) {
            this.startup = startup;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }


        /**
         * Five integer settings from the config's flow_policy object. Any key absent from the JSON
         * reads as 0, so a 0 here cannot tell a missing key from an explicit zero.
         */
        public static class FlowPolicyEntity implements Parcelable {

            @SerializedName("release_type")
            private int releaseType;
            @SerializedName("resize_long")
            private int resizeLong;
            @SerializedName("retouch_type")
            private int retouchType;
            @SerializedName("upload_type")
            private int uploadType;
            @SerializedName("visible_type")
            private int visibleType;

            public int getReleaseType() {
                return releaseType;
            }

            public void setReleaseType(int releaseType) {
                this.releaseType = releaseType;
            }

            public int getResizeLong() {
                return resizeLong;
            }

            public void setResizeLong(int resizeLong) {
                this.resizeLong = resizeLong;
            }

            public int getRetouchType() {
                return retouchType;
            }

            public void setRetouchType(int retouchType) {
                this.retouchType = retouchType;
            }

            public int getUploadType() {
                return uploadType;
            }

            public void setUploadType(int uploadType) {
                this.uploadType = uploadType;
            }

            public int getVisibleType() {
                return visibleType;
            }

            public void setVisibleType(int visibleType) {
                this.visibleType = visibleType;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the five ints in declaration order. The Parcel constructor below reads them
             * positionally, with no names stored, so adding, removing or reordering a field must
             * be done identically in both places.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.releaseType);
                dest.writeInt(this.resizeLong);
                dest.writeInt(this.retouchType);
                dest.writeInt(this.uploadType);
                dest.writeInt(this.visibleType);
            }

            public FlowPolicyEntity() {
            }

            /**
             * Mirrors writeToParcel exactly. With the order resizeLong then retouchType, values
             * written as 2048 and 1 come back as 2048 and 1; swap either pair of lines and they
             * come back as 1 and 2048 with no error raised.
             */
            protected FlowPolicyEntity(Parcel in) {
                this.releaseType = in.readInt();
                this.resizeLong = in.readInt();
                this.retouchType = in.readInt();
                this.uploadType = in.readInt();
                this.visibleType = in.readInt();
            }

            /**
             * The platform looks up this public static field by name when it unparcels a
             * FlowPolicyEntity, so it must keep this exact name and modifiers.
             */
            public static final Creator<FlowPolicyEntity> CREATOR = new Creator<FlowPolicyEntity>() {
                @Override
                public FlowPolicyEntity createFromParcel(Parcel source) {
                    return new FlowPolicyEntity(source);
                }

                @Override
                public FlowPolicyEntity[] newArray(int size) {
                    return new FlowPolicyEntity[size];
                }
            };
        }

        /**
         * Four switches and one integer from config.function. Parcel has no boolean write here, so
         * each flag goes out as a single byte.
         */
        public static class FunctionEntity implements Parcelable {

            @SerializedName("face_find")
            private boolean faceFind;
            @SerializedName("host_enable")
            private boolean hostEnable;
            @SerializedName("show_info")
            private boolean showInfo;
            @SerializedName("show_member")
            private boolean showMember;
            @SerializedName("stats_type")
            private int statsType;

            public boolean isFaceFind() {
                return faceFind;
            }

            public void setFaceFind(boolean faceFind) {
                this.faceFind = faceFind;
            }

            public boolean isHostEnable() {
                return hostEnable;
            }

            public void setHostEnable(boolean hostEnable) {
                this.hostEnable = hostEnable;
            }

            public boolean isShowInfo() {
                return showInfo;
            }

            public void setShowInfo(boolean showInfo) {
                this.showInfo = showInfo;
            }

            public boolean isShowMember() {
                return showMember;
            }

            public void setShowMember(boolean showMember) {
                this.showMember = showMember;
            }

            public int getStatsType() {
                return statsType;
            }

            public void setStatsType(int statsType) {
                this.statsType = statsType;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Encodes true as 1 and false as 0. For faceFind=true, the rest false and
                // statsType=2, the stream carries 1, 0, 0, 0, then the int 2.
                dest.writeByte(this.faceFind ? (byte) 1 : (byte) 0);
                dest.writeByte(this.hostEnable ? (byte) 1 : (byte) 0);
                dest.writeByte(this.showInfo ? (byte) 1 : (byte) 0);
                dest.writeByte(this.showMember ? (byte) 1 : (byte) 0);
                dest.writeInt(this.statsType);
            }

            public FunctionEntity() {
            }

            protected FunctionEntity(Parcel in) {
                // Any nonzero byte decodes as true, so the 1/0 pair from writeToParcel round-trips
                // exactly. The readInt for statsType must stay last to match the write order.
                this.faceFind = in.readByte() != 0;
                this.hostEnable = in.readByte() != 0;
                this.showInfo = in.readByte() != 0;
                this.showMember = in.readByte() != 0;
                this.statsType = in.readInt();
            }

            public static final Creator<FunctionEntity> CREATOR = new Creator<FunctionEntity>() {
                @Override
                public FunctionEntity createFromParcel(Parcel source) {
                    return new FunctionEntity(source);
                }

                @Override
                public FunctionEntity[] newArray(int size) {
                    return new FunctionEntity[size];
                }
            };
        }

        /**
         * The enable flag plus two nested limit objects. Both nested objects go through
         * writeParcelable, so either can independently be null.
         */
        public static class SalePolicyEntity implements Parcelable {

            @SerializedName("enable")
            private boolean enable;
            @SerializedName("hd_photo")
            private HdPhotoEntity hdPhoto;
            @SerializedName("original")
            private OriginalEntity original;

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public HdPhotoEntity getHdPhoto() {
                return hdPhoto;
            }

            public void setHdPhoto(HdPhotoEntity hdPhoto) {
                this.hdPhoto = hdPhoto;
            }

            public OriginalEntity getOriginal() {
                return original;
            }

            public void setOriginal(OriginalEntity original) {
                this.original = original;
            }

            /**
             * Three integers read from the hd_photo object under the keys init, max and min. No
             * check here enforces min <= init <= max; the bean stores whatever the JSON gives.
             */
            public static class HdPhotoEntity implements Parcelable {

                @SerializedName("init")
                private int init;
                @SerializedName("max")
                private int max;
                @SerializedName("min")
                private int min;

                public int getInit() {
                    return init;
                }

                public void setInit(int init) {
                    this.init = init;
                }

                public int getMax() {
                    return max;
                }

                public void setMax(int max) {
                    this.max = max;
                }

                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes init, max, min, which differs from the min/init/max order a reader might
                 * expect; the constructor below follows the same init, max, min sequence.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.init);
                    dest.writeInt(this.max);
                    dest.writeInt(this.min);
                }

                public HdPhotoEntity() {
                }

                protected HdPhotoEntity(Parcel in) {
                    this.init = in.readInt();
                    this.max = in.readInt();
                    this.min = in.readInt();
                }

                public static final Creator<HdPhotoEntity> CREATOR = new Creator<HdPhotoEntity>() {
                    @Override
                    public HdPhotoEntity createFromParcel(Parcel source) {
                        return new HdPhotoEntity(source);
                    }

                    @Override
                    public HdPhotoEntity[] newArray(int size) {
                        return new HdPhotoEntity[size];
                    }
                };
            }

            /**
             * Same three-int layout as HdPhotoEntity but a distinct class. writeParcelable stores
             * the class name, so readParcelable rebuilds the correct type even though the bytes
             * after the name look identical.
             */
            public static class OriginalEntity implements Parcelable {

                @SerializedName("init")
                private int init;
                @SerializedName("max")
                private int max;
                @SerializedName("min")
                private int min;

                public int getInit() {
                    return init;
                }

                public void setInit(int init) {
                    this.init = init;
                }

                public int getMax() {
                    return max;
                }

                public void setMax(int max) {
                    this.max = max;
                }

                public int getMin() {
                    return min;
                }

                public void setMin(int min) {
                    this.min = min;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.init);
                    dest.writeInt(this.max);
                    dest.writeInt(this.min);
                }

                public OriginalEntity() {
                }

                protected OriginalEntity(Parcel in) {
                    this.init = in.readInt();
                    this.max = in.readInt();
                    this.min = in.readInt();
                }

                public static final Creator<OriginalEntity> CREATOR = new Creator<OriginalEntity>() {
                    @Override
                    public OriginalEntity createFromParcel(Parcel source) {
                        return new OriginalEntity(source);
                    }

                    @Override
                    public OriginalEntity[] newArray(int size) {
                        return new OriginalEntity[size];
                    }
                };
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The byte for enable comes first, then the two nested objects in a fixed order.
                // Each writeParcelable stores the child's class name before its own fields.
                dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
                dest.writeParcelable(this.hdPhoto, flags);
                dest.writeParcelable(this.original, flags);
            }

            public SalePolicyEntity() {
            }

            protected SalePolicyEntity(Parcel in) {
                this.enable = in.readByte() != 0;
                // The class loader passed here resolves the class name stored by writeParcelable.
                // Using the nested class's own loader lets the lookup work when the parcel is read
                // in an app component whose default loader would not know this class.
                this.hdPhoto = in.readParcelable(HdPhotoEntity.class.getClassLoader());
                this.original = in.readParcelable(OriginalEntity.class.getClassLoader());
            }

            public static final Creator<SalePolicyEntity> CREATOR = new Creator<SalePolicyEntity>() {
                @Override
                public SalePolicyEntity createFromParcel(Parcel source) {
                    return new SalePolicyEntity(source);
                }

                @Override
                public SalePolicyEntity[] newArray(int size) {
                    return new SalePolicyEntity[size];
                }
            };
        }

        /**
         * Holds the secret object's password string and an integer type. Both values are copied
         * into the parcel as they are.
         */
        public static class SecretEntity implements Parcelable {

            @SerializedName("password")
            private String password;
            @SerializedName("type")
            private int type;

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null and readString returns null for it, so a missing
                // password survives the round trip as null rather than as an empty string.
                dest.writeString(this.password);
                dest.writeInt(this.type);
            }

            public SecretEntity() {
            }

            protected SecretEntity(Parcel in) {
                this.password = in.readString();
                this.type = in.readInt();
            }

            public static final Creator<SecretEntity> CREATOR = new Creator<SecretEntity>() {
                @Override
                public SecretEntity createFromParcel(Parcel source) {
                    return new SecretEntity(source);
                }

                @Override
                public SecretEntity[] newArray(int size) {
                    return new SecretEntity[size];
                }
            };
        }

        /**
         * Three strings from the config's share object, written and read in cover, desc, title
         * order.
         */
        public static class ShareEntity implements Parcelable {

            @SerializedName("cover")
            private String cover;
            @SerializedName("desc")
            private String desc;
            @SerializedName("title")
            private String title;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.cover);
                dest.writeString(this.desc);
                dest.writeString(this.title);
            }

            public ShareEntity() {
            }

            protected ShareEntity(Parcel in) {
                this.cover = in.readString();
                this.desc = in.readString();
                this.title = in.readString();
            }

            public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
                @Override
                public ShareEntity createFromParcel(Parcel source) {
                    return new ShareEntity(source);
                }

                @Override
                public ShareEntity[] newArray(int size) {
                    return new ShareEntity[size];
                }
            };
        }

        /**
         * Mixes strings, a flag and an int. Each read must use the same kind of call as its write:
         * a readInt where a writeString was made would misread the stream.
         */
        public static class StartupEntity implements Parcelable {

            @SerializedName("bg_image")
            private String bgImage;
            @SerializedName("btn_text")
            private String btnText;
            @SerializedName("enable")
            private boolean enable;
            @SerializedName("interval")
            private int interval;
            @SerializedName("loading")
            private String loading;

            public String getBgImage() {
                return bgImage;
            }

            public void setBgImage(String bgImage) {
                this.bgImage = bgImage;
            }

            public String getBtnText() {
                return btnText;
            }

            public void setBtnText(String btnText) {
                this.btnText = btnText;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public int getInterval() {
                return interval;
            }

            public void setInterval(int interval) {
                this.interval = interval;
            }

            public String getLoading() {
                return loading;
            }

            public void setLoading(String loading) {
                this.loading = loading;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order on the wire: bgImage, btnText, the enable byte, interval, then loading. The
             * constructor must consume them in this exact sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.bgImage);
                dest.writeString(this.btnText);
                dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
                dest.writeInt(this.interval);
                dest.writeString(this.loading);
            }

            public StartupEntity() {
            }

            /**
             * Decodes enable with != 0, matching the 1/0 byte written above.
             */
            protected StartupEntity(Parcel in) {
                this.bgImage = in.readString();
                this.btnText = in.readString();
                this.enable = in.readByte() != 0;
                this.interval = in.readInt();
                this.loading = in.readString();
            }

            public static final Creator<StartupEntity> CREATOR = new Creator<StartupEntity>() {
                @Override
                public StartupEntity createFromParcel(Parcel source) {
                    return new StartupEntity(source);
                }

                @Override
                public StartupEntity[] newArray(int size) {
                    return new StartupEntity[size];
                }
            };
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six children, then theme. Each nested writeParcelable writes the child's
         * entire contents before the next child starts, so the reader can walk them one by one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.flowPolicy, flags);
            dest.writeParcelable(this.function, flags);
            dest.writeParcelable(this.salePolicy, flags);
            dest.writeParcelable(this.secret, flags);
            dest.writeParcelable(this.share, flags);
            dest.writeParcelable(this.startup, flags);
            dest.writeString(this.theme);
        }

        public ConfigEntity() {
        }

        /**
         * Reads the children in the exact order they were written. The class loaders match each
         * child's declared type, and a null written for any child comes back as null.
         */
        protected ConfigEntity(Parcel in) {
            this.flowPolicy = in.readParcelable(FlowPolicyEntity.class.getClassLoader());
            this.function = in.readParcelable(FunctionEntity.class.getClassLoader());
            this.salePolicy = in.readParcelable(SalePolicyEntity.class.getClassLoader());
            this.secret = in.readParcelable(SecretEntity.class.getClassLoader());
            this.share = in.readParcelable(ShareEntity.class.getClassLoader());
            this.startup = in.readParcelable(StartupEntity.class.getClassLoader());
            this.theme = in.readString();
        }

        public static final Creator<ConfigEntity> CREATOR = new Creator<ConfigEntity>() {
            @Override
            public ConfigEntity createFromParcel(Parcel source) {
                return new ConfigEntity(source);
            }

            @Override
            public ConfigEntity[] newArray(int size) {
                return new ConfigEntity[size];
            }
        };
    }

    /**
     * Has no fields: writeToParcel writes nothing and the Parcel constructor reads nothing. When
     * it is nested, only the class name recorded by the parent's writeParcelable marks it as
     * present.
     */
    public static class InfoEntity implements Parcelable {

        public InfoEntity() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes zero values, so the parent's stream moves straight on to the next field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        /**
         * Must read nothing, to stay in step with the empty writeToParcel. Reading anything here
         * would shift every later field the parent reads.
         */
        protected InfoEntity(Parcel in) {
        }

        public static final Creator<InfoEntity> CREATOR = new Creator<InfoEntity>() {
            @Override
            public InfoEntity createFromParcel(Parcel source) {
                return new InfoEntity(source);
            }

            @Override
            public InfoEntity[] newArray(int size) {
                return new InfoEntity[size];
            }
        };
    }

    /**
     * Same empty shape as InfoEntity: Gson keeps none of the keys under naming, and only its
     * presence or absence travels through the parcel.
     */
    public static class NamingEntity implements Parcelable {

        public NamingEntity() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected NamingEntity(Parcel in) {
        }

        public static final Creator<NamingEntity> CREATOR = new Creator<NamingEntity>() {
            @Override
            public NamingEntity createFromParcel(Parcel source) {
                return new NamingEntity(source);
            }

            @Override
            public NamingEntity[] newArray(int size) {
                return new NamingEntity[size];
            }
        };
    }

    /**
     * Nine boolean flags and one int from the privilege object. The public no-arg constructor
     * comes before the fields, so Gson can build it and then set each key it finds.
     */
    public static class PrivilegeEntity implements Parcelable {

        public PrivilegeEntity() {

        }

        @SerializedName("advert")
        private boolean advert;
        @SerializedName("banner")
        private boolean banner;
        @SerializedName("marketing")
        private boolean marketing;
        @SerializedName("naming")
        private boolean naming;
        @SerializedName("puzzle")
        private boolean puzzle;
        /**
         * The only int among the flags. Its write and read sit between the puzzle and secret
         * bytes, and both methods must keep it in that position.
         */
        @SerializedName("retouch")
        private int retouch;
        @SerializedName("secret")
        private boolean secret;
        @SerializedName("share")
        private boolean share;
        @SerializedName("startup")
        private boolean startup;
        @SerializedName("watermark")
        private boolean watermark;

        public boolean isAdvert() {
            return advert;
        }

        public void setAdvert(boolean advert) {
            this.advert = advert;
        }

        public boolean isBanner() {
            return banner;
        }

        public void setBanner(boolean banner) {
            this.banner = banner;
        }

        public boolean isMarketing() {
            return marketing;
        }

        public void setMarketing(boolean marketing) {
            this.marketing = marketing;
        }

        public boolean isNaming() {
            return naming;
        }

        public void setNaming(boolean naming) {
            this.naming = naming;
        }

        public boolean isPuzzle() {
            return puzzle;
        }

        public void setPuzzle(boolean puzzle) {
            this.puzzle = puzzle;
        }

        public int getRetouch() {
            return retouch;
        }

        public void setRetouch(int retouch) {
            this.retouch = retouch;
        }

        public boolean isSecret() {
            return secret;
        }

        public void setSecret(boolean secret) {
            this.secret = secret;
        }

        public boolean isShare() {
            return share;
        }

        public void setShare(boolean share) {
            this.share = share;
        }

        public boolean isStartup() {
            return startup;
        }

        public void setStartup(boolean startup) {
            this.startup = startup;
        }

        public boolean isWatermark() {
            return watermark;
        }

        public void setWatermark(boolean watermark) {
            this.watermark = watermark;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order: five flag bytes, the retouch int, then four flag
         * bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.advert ? (byte) 1 : (byte) 0);
            dest.writeByte(this.banner ? (byte) 1 : (byte) 0);
            dest.writeByte(this.marketing ? (byte) 1 : (byte) 0);
            dest.writeByte(this.naming ? (byte) 1 : (byte) 0);
            dest.writeByte(this.puzzle ? (byte) 1 : (byte) 0);
            // retouch goes out as a full int, unlike its neighbours, which go out as bytes.
            dest.writeInt(this.retouch);
            dest.writeByte(this.secret ? (byte) 1 : (byte) 0);
            dest.writeByte(this.share ? (byte) 1 : (byte) 0);
            dest.writeByte(this.startup ? (byte) 1 : (byte) 0);
            dest.writeByte(this.watermark ? (byte) 1 : (byte) 0);
        }

        /**
         * Mirrors the write sequence one to one. Each flag decodes with != 0, and retouch is taken
         * with readInt at the sixth position.
         */
        protected PrivilegeEntity(Parcel in) {
            this.advert = in.readByte() != 0;
            this.banner = in.readByte() != 0;
            this.marketing = in.readByte() != 0;
            this.naming = in.readByte() != 0;
            this.puzzle = in.readByte() != 0;
            this.retouch = in.readInt();
            this.secret = in.readByte() != 0;
            this.share = in.readByte() != 0;
            this.startup = in.readByte() != 0;
            this.watermark = in.readByte() != 0;
        }

        public static final Creator<PrivilegeEntity> CREATOR = new Creator<PrivilegeEntity>() {
            @Override
            public PrivilegeEntity createFromParcel(Parcel source) {
                return new PrivilegeEntity(source);
            }

            @Override
            public PrivilegeEntity[] newArray(int size) {
                return new PrivilegeEntity[size];
            }
        };
    }

    /**
     * Two flags from the puzzle object. gif is written before simple, and they are read in that
     * same order.
     */
    public static class PuzzleEntity implements Parcelable {

        public PuzzleEntity() {

        }

        @SerializedName("gif")
        private boolean gif;
        @SerializedName("simple")
        private boolean simple;

        public boolean isGif() {
            return gif;
        }

        public void setGif(boolean gif) {
            this.gif = gif;
        }

        public boolean isSimple() {
            return simple;
        }

        public void setSimple(boolean simple) {
            this.simple = simple;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.gif ? (byte) 1 : (byte) 0);
            dest.writeByte(this.simple ? (byte) 1 : (byte) 0);
        }

        protected PuzzleEntity(Parcel in) {
            this.gif = in.readByte() != 0;
            this.simple = in.readByte() != 0;
        }

        public static final Creator<PuzzleEntity> CREATOR = new Creator<PuzzleEntity>() {
            @Override
            public PuzzleEntity createFromParcel(Parcel source) {
                return new PuzzleEntity(source);
            }

            @Override
            public PuzzleEntity[] newArray(int size) {
                return new PuzzleEntity[size];
            }
        };
    }

    /**
     * Holds the single integer total from the watermark object, parcelled with writeInt and read
     * with readInt.
     */
    public static class WatermarkEntity implements Parcelable {


        public WatermarkEntity() {

        }

        @SerializedName("total")
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
        }

        protected WatermarkEntity(Parcel in) {
            this.total = in.readInt();
        }

        public static final Creator<WatermarkEntity> CREATOR = new Creator<WatermarkEntity>() {
            @Override
            public WatermarkEntity createFromParcel(Parcel source) {
                return new WatermarkEntity(source);
            }

            @Override
            public WatermarkEntity[] newArray(int size) {
                return new WatermarkEntity[size];
            }
        };
    }

    /**
     * Returns 0 because none of these classes puts file descriptors into the parcel. The same
     * value is returned by every nested entity.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the root fields in declaration order. Every object field goes through
     * writeParcelable, so its whole subtree is written in place before the next root field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.config, flags);
        // createdAt and updatedAt are separated by five other fields on the wire, and the
        // constructor reads them at those same positions.
        dest.writeLong(this.createdAt);
        dest.writeString(this.id);
        dest.writeParcelable(this.info, flags);
        dest.writeParcelable(this.naming, flags);
        dest.writeParcelable(this.privilege, flags);
        dest.writeParcelable(this.puzzle, flags);
        dest.writeLong(this.updatedAt);
        dest.writeString(this.userId);
        dest.writeParcelable(this.watermark, flags);
    }

    /**
     * Used by Gson and by callers that fill the bean through setters; all fields start null or 0.
     */
    public GalleryDetailBean() {
    }

    /**
     * Reads back in the exact write order. Changing the field list means editing writeToParcel and
     * this constructor together, because a mismatch throws the following reads out of step without
     * any error.
     */
    protected GalleryDetailBean(Parcel in) {
        this.config = in.readParcelable(ConfigEntity.class.getClassLoader());
        this.createdAt = in.readLong();
        this.id = in.readString();
        this.info = in.readParcelable(InfoEntity.class.getClassLoader());
        this.naming = in.readParcelable(NamingEntity.class.getClassLoader());
        this.privilege = in.readParcelable(PrivilegeEntity.class.getClassLoader());
        this.puzzle = in.readParcelable(PuzzleEntity.class.getClassLoader());
        this.updatedAt = in.readLong();
        this.userId = in.readString();
        this.watermark = in.readParcelable(WatermarkEntity.class.getClassLoader());
    }

    /**
     * The platform reaches this through reflection when a GalleryDetailBean is read from an Intent
     * or Bundle, so it must stay public, static, final and named CREATOR.
     */
    public static final Creator<GalleryDetailBean> CREATOR = new Creator<GalleryDetailBean>() {
        @Override
        public GalleryDetailBean createFromParcel(Parcel source) {
            return new GalleryDetailBean(source);
        }

        // Only allocates a typed array for the framework to fill when a parcel holds an array of
        // these beans.
        @Override
        public GalleryDetailBean[] newArray(int size) {
            return new GalleryDetailBean[size];
        }
    };
}

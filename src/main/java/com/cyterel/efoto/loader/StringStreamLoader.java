package com.cyterel.efoto.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.InputStream;

/**
 * Glide loader factory for String models that are http or https URLs: the URL is fetched through
 * Glide's GlideUrl loader. Any other String (a file path, a content Uri) is not handled here and
 * goes to Glide's own String loaders.
 */
public class StringStreamLoader implements ModelLoaderFactory<String, InputStream> {

    @Override
    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {
    }

    static final class UrlLoader extends BaseGlideUrlLoader<String> {

        UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
            super(urlLoader);
        }

        @Override
        protected String getUrl(String model, int width, int height, Options options) {
            return model;
        }

        @Override
        public boolean handles(String model) {
            return model.startsWith("http://") || model.startsWith("https://");
        }
    }
}

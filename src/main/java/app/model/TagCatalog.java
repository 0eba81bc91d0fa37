/*
 * Groups four lists of simple string entries: keywords, tags and categories each wrap one value,
 * and links carry a url and an href. The entry types are non-static inner classes, so each
 * instance holds a reference to an enclosing TagCatalog and must be created from one, as
 * catalog.new Tag(). No field has a Gson annotation, so any JSON mapping uses the field names.
 */
package app.model;

import java.util.List;

public class TagCatalog {

    public List<Keyword> keywords;
    public List<Tag> tags;
    public List<Category> categories;
    public List<Link> links;

    public List<Tag> getTags() {
        return tags;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setKeywords(List<Keyword> keywords) {
        this.keywords = keywords;
    }


    /**
     * Category, Tag and Keyword share the same single value field but are separate types, so a
     * List<Tag> cannot hold a Category.
     */
    public class Category {

        public String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    public class Tag {

        public String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    public class Keyword {

        public String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


    public class Link {
        public String url;
        public String href;

        public String getUrl() {
            return url;
        }

        public String getHref() {
            return href;
        }
    }
}

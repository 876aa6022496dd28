/*
 * Stand-in for the native kadrm_proxy library (System.loadLibrary("kadrm_proxy")), which cannot be
 * had. It implements, for real, a small subset of the natives of
 * com.syvovex.kadrm_java_proxy.kadrm_proxyJNI:
 *   - CClientContentSystem: content items are files/folders under <rootDir>/items/<id>;
 *   - CSimpleWebServer: an HTTP/1.0 static file server on 127.0.0.1 (background pthread);
 *   - CUfsClient (+ UfsLtvKeyData, VectorLtvKeyEx, LtvKeyEx, UfsAuthorizationData): an HTTP client
 *     of the UFS server stand-in (stubs/java/stubs/UfsServer.java), whose text protocol is:
 *       GET <path>/keys?ip=..&portal=..  -> "<STATUS>\n" then one ltvKey a line
 *       GET <path>/authorize?contentId=X -> "SUCCESS\n<fileUrl>\n<licenceServerUrl>" or "<STATUS>"
 *   - LicenceServerProxy: an HTTP proxy on 127.0.0.1 forwarding each request to the licence server;
 *   - CClientLogger: a file logger.
 * Every handle is a pointer to a malloc'd struct. Only the natives that the app calls are here; the
 * other natives of kadrm_proxyJNI are not implemented: calling one throws UnsatisfiedLinkError.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <arpa/inet.h>
#include <errno.h>
#include <fcntl.h>
#include <ftw.h>
#include <netdb.h>
#include <netinet/in.h>
#include <poll.h>
#include <pthread.h>
#include <signal.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <sys/time.h>
#include <unistd.h>

#define J(ret, name) JNIEXPORT ret JNICALL Java_com_syvovex_kadrm_1java_1proxy_kadrm_1proxyJNI_##name
#define PTR(T, h) ((T *)(intptr_t)(h))
#define HANDLE(p) ((jlong)(intptr_t)(p))
/* every method but delete/reset needs a live object; a deleted wrapper passes 0 */
#define NEED(o, ret) do { if (!(o)) { throw_java(env, "java/lang/NullPointerException", \
                                      "native object was deleted"); return ret; } } while (0)
/* a method of a live object returning one expression */
#define GETTER(ret, name, T, dflt, expr) J(ret, name)(JNIEnv *env, jclass cls, jlong h, jobject self) \
    { T *o = PTR(T, h); NEED(o, dflt); return expr; }
#define IO_TIMEOUT_SEC 5
#define MAX_HEAD 65536
#define MAX_BODY (16 << 20)

/* ------------------------------------------------------------------ memory, strings, JNI */

static void *xmalloc(size_t n) { void *p = malloc(n ? n : 1); if (!p) abort(); return p; }
static void *xcalloc(size_t n) { void *p = calloc(1, n); if (!p) abort(); return p; }
static void *xrealloc(void *p, size_t n) { p = realloc(p, n); if (!p) abort(); return p; }
static char *xstrdup(const char *s) { char *d = strdup(s ? s : ""); if (!d) abort(); return d; }
static char *xstrndup(const char *s, size_t n) { char *d = strndup(s, n); if (!d) abort(); return d; }

static char *fmt(const char *f, ...) __attribute__((format(printf, 1, 2)));
static char *fmt(const char *f, ...)
{
    va_list ap;
    va_start(ap, f);
    int n = vsnprintf(NULL, 0, f, ap);
    va_end(ap);
    char *s = xmalloc(n > 0 ? (size_t)n + 1 : 1);
    s[0] = 0;
    va_start(ap, f);
    if (n > 0) vsnprintf(s, (size_t)n + 1, f, ap);
    va_end(ap);
    return s;
}

static void throw_java(JNIEnv *env, const char *cls, const char *f, ...) __attribute__((format(printf, 3, 4)));
static void throw_java(JNIEnv *env, const char *cls, const char *f, ...)
{
    char msg[512];
    va_list ap;
    va_start(ap, f);
    vsnprintf(msg, sizeof msg, f, ap);
    va_end(ap);
    jclass c = (*env)->FindClass(env, cls);
    if (c) (*env)->ThrowNew(env, c, msg);
}

/* appends code point c as UTF-8; modified (Java) UTF-8 writes U+0000 as C0 80 and supplementary
   characters as two 3-byte surrogates */
static char *put_utf8(char *p, uint32_t c, int modified)
{
    if (modified && c >= 0x10000) {
        c -= 0x10000;
        p = put_utf8(p, 0xD800 + (c >> 10), 1);
        return put_utf8(p, 0xDC00 + (c & 0x3FF), 1);
    }
    if (c < 0x80 && !(modified && c == 0)) { *p++ = (char)c; return p; }
    if (c < 0x800) { *p++ = (char)(0xC0 | (c >> 6)); }
    else {
        if (c < 0x10000) *p++ = (char)(0xE0 | (c >> 12));
        else { *p++ = (char)(0xF0 | (c >> 18)); *p++ = (char)(0x80 | ((c >> 12) & 0x3F)); }
        *p++ = (char)(0x80 | ((c >> 6) & 0x3F));
    }
    *p++ = (char)(0x80 | (c & 0x3F));
    return p;
}

/* decodes one UTF-8 sequence, U+FFFD for a malformed one; never steps over the terminating NUL */
static uint32_t get_utf8(const unsigned char **pp)
{
    const unsigned char *p = *pp;
    uint32_t c = *p++, min;
    int k;
    if (c < 0x80) { *pp = p; return c; }
    if ((c & 0xE0) == 0xC0) { k = 1; c &= 0x1F; min = 0x80; }
    else if ((c & 0xF0) == 0xE0) { k = 2; c &= 0x0F; min = 0x800; }
    else if ((c & 0xF8) == 0xF0) { k = 3; c &= 0x07; min = 0x10000; }
    else { *pp = p; return 0xFFFD; }
    for (; k > 0; k--, p++) {
        if ((*p & 0xC0) != 0x80) { *pp = p; return 0xFFFD; }
        c = (c << 6) | (*p & 0x3F);
    }
    *pp = p;
    return (c < min || c > 0x10FFFF || (c >= 0xD800 && c <= 0xDFFF)) ? 0xFFFD : c;
}

/* Java string -> malloc'd standard UTF-8; null -> "" */
static char *jstr(JNIEnv *env, jstring s)
{
    jsize n = s ? (*env)->GetStringLength(env, s) : 0;
    const jchar *u = s ? (*env)->GetStringChars(env, s, NULL) : NULL;
    char *out = xmalloc((size_t)n * 3 + 1), *p = out;
    for (jsize i = 0; u && i < n; i++) {
        uint32_t c = u[i];
        if (c >= 0xD800 && c <= 0xDBFF && i + 1 < n && u[i + 1] >= 0xDC00 && u[i + 1] <= 0xDFFF)
            c = 0x10000 + ((c - 0xD800) << 10) + (u[++i] - 0xDC00u);
        else if (c >= 0xD800 && c <= 0xDFFF)
            c = 0xFFFD;
        p = put_utf8(p, c, 0);
    }
    *p = 0;
    if (u) (*env)->ReleaseStringChars(env, s, u);
    return out;
}

/* UTF-8 -> Java string through NewStringUTF; NULL -> "" */
static jstring newstr(JNIEnv *env, const char *s)
{
    const unsigned char *in = (const unsigned char *)(s ? s : "");
    char *m = xmalloc(strlen((const char *)in) * 3 + 1), *p = m;
    while (*in) p = put_utf8(p, get_utf8(&in), 1);
    *p = 0;
    jstring r = (*env)->NewStringUTF(env, m);
    free(m);
    return r;
}

static int hexval(int c)
{
    return c >= '0' && c <= '9' ? c - '0' : c >= 'a' && c <= 'f' ? c - 'a' + 10
         : c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
}

static char *url_encode(const char *s)
{
    static const char hex[] = "0123456789ABCDEF";
    char *out = xmalloc(strlen(s) * 3 + 1), *p = out;
    for (; *s; s++) {
        unsigned char c = (unsigned char)*s;
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || strchr("-._~", c))
            *p++ = (char)c;
        else { *p++ = '%'; *p++ = hex[c >> 4]; *p++ = hex[c & 15]; }
    }
    *p = 0;
    return out;
}

/* decodes %XX in place; -1 if that would yield a NUL byte */
static int url_decode(char *s)
{
    char *o = s;
    for (; *s; s++) {
        int h, l;
        if (*s == '%' && (h = hexval(s[1])) >= 0 && (l = hexval(s[2])) >= 0) {
            if (h == 0 && l == 0) return -1;
            *o++ = (char)(h * 16 + l);
            s += 2;
        } else *o++ = *s;
    }
    *o = 0;
    return 0;
}

/* cuts the next line (without "\n" or "\r\n") off *p; NULL at the end */
static char *next_line(char **p)
{
    char *s = *p, *e;
    if (!s || !*s) { *p = NULL; return NULL; }
    if ((e = strchr(s, '\n')) != NULL) { *e = 0; *p = e + 1; } else *p = NULL;
    size_t n = strlen(s);
    if (n && s[n - 1] == '\r') s[n - 1] = 0;
    return s;
}

static int lookup(const char *const *names, int count, const char *word)
{
    for (int i = 0; i < count; i++) if (!strcmp(names[i], word)) return i;
    return -1;
}

/* mkdir -p; failures show later, when the folder is used */
static void mkdirs(const char *path)
{
    char *p = xstrdup(path);
    for (char *s = p + 1; *s; s++)
        if (*s == '/') { *s = 0; mkdir(p, 0700); *s = '/'; }
    mkdir(p, 0700);
    free(p);
}

/* ------------------------------------------------------------------ sockets and HTTP */

static void set_timeouts(int fd)
{
    struct timeval tv = { IO_TIMEOUT_SEC, 0 };
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
}

static int send_all(int fd, const void *buf, size_t len)
{
    const char *p = buf;
    while (len > 0) {
        ssize_t n = send(fd, p, len, MSG_NOSIGNAL);
        if (n < 0 && errno == EINTR) continue;
        if (n <= 0) return -1;
        p += n;
        len -= (size_t)n;
    }
    return 0;
}

/* connects with a timeout; returns the socket (with I/O timeouts set) or -1 */
static int tcp_connect(const char *host, int port)
{
    struct addrinfo hints, *res, *ai;
    char ps[16];
    int fd = -1;
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(ps, sizeof ps, "%d", port);
    if (getaddrinfo(host, ps, &hints, &res) != 0) return -1;
    for (ai = res; ai && fd < 0; ai = ai->ai_next) {
        int err = 0, fl;
        socklen_t el = sizeof err;
        if ((fd = socket(ai->ai_family, ai->ai_socktype | SOCK_CLOEXEC, ai->ai_protocol)) < 0) continue;
        fl = fcntl(fd, F_GETFL, 0);
        fcntl(fd, F_SETFL, fl | O_NONBLOCK);
        if (connect(fd, ai->ai_addr, ai->ai_addrlen) != 0) {
            struct pollfd pf = { fd, POLLOUT, 0 };
            if (errno != EINPROGRESS || poll(&pf, 1, IO_TIMEOUT_SEC * 1000) != 1
                || getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &el) != 0 || err != 0) {
                close(fd);
                fd = -1;
                continue;
            }
        }
        fcntl(fd, F_SETFL, fl);
        set_timeouts(fd);
    }
    freeaddrinfo(res);
    return fd;
}

/* listens on 127.0.0.1:port (a free port when port <= 0); stores the bound port */
static int tcp_listen_local(int port, int *bound)
{
    struct sockaddr_in a;
    socklen_t al = sizeof a;
    int one = 1, fd, err;
    if (port > 65535) { errno = EINVAL; return -1; }
    if ((fd = socket(AF_INET, SOCK_STREAM | SOCK_CLOEXEC, 0)) < 0) return -1;
    memset(&a, 0, sizeof a);
    a.sin_family = AF_INET;
    a.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    a.sin_port = htons((uint16_t)(port > 0 ? port : 0));
    setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
    if (bind(fd, (struct sockaddr *)&a, sizeof a) != 0 || listen(fd, 16) != 0
        || getsockname(fd, (struct sockaddr *)&a, &al) != 0) {
        err = errno;
        close(fd);
        errno = err;
        return -1;
    }
    *bound = ntohs(a.sin_port);
    return fd;
}

/* one HTTP message (request or response), all in buf, NUL-terminated */
typedef struct {
    char *buf;
    char *first;    /* request line or status line */
    char *ctype;    /* Content-Type value, or NULL */
    char *body;     /* NUL-terminated too */
    size_t blen;
} message;

/* value of header `name` in the head buf[0..head), or NULL (not terminated: ends at \r or \n) */
static char *find_header(char *buf, size_t head, const char *name)
{
    size_t nl = strlen(name);
    char *p = buf, *end = buf + head, *eol;
    while (p < end && (eol = memchr(p, '\n', (size_t)(end - p))) != NULL) {
        if (p != buf && !strncasecmp(p, name, nl) && p[nl] == ':') {
            for (p += nl + 1; *p == ' ' || *p == '\t'; p++) {}
            return p;
        }
        p = eol + 1;
    }
    return NULL;
}

/* Reads the head, then a body of Content-Length bytes; without Content-Length a request has no
   body and a response (to_eof) runs to the end of the stream. 0, or -1 on error/timeout. */
static int read_message(int fd, message *m, int to_eof)
{
    size_t cap = 8192, len = 0, head = 0;
    long long clen = -1;
    char *buf = xmalloc(cap);
    buf[0] = 0;
    memset(m, 0, sizeof *m);
    for (;;) {
        char *e, *v;
        if (!head && (e = memmem(buf, len, "\r\n\r\n", 4)) != NULL) {
            head = (size_t)(e - buf) + 4;
            if ((v = find_header(buf, head, "Content-Length")) != NULL) {
                clen = strtoll(v, NULL, 10);
                if (clen < 0 || clen > MAX_BODY) goto bad;
            }
        }
        if (head && (clen >= 0 ? len >= head + (size_t)clen : !to_eof)) break;
        if ((!head && len > MAX_HEAD) || len > MAX_HEAD + MAX_BODY) goto bad;
        if (cap - len < 4096) buf = xrealloc(buf, cap *= 2);
        ssize_t n = recv(fd, buf + len, cap - len - 1, 0);
        if (n < 0 && errno == EINTR) continue;
        if (n < 0) goto bad;
        if (n == 0) { if (head && clen < 0) break; goto bad; }
        len += (size_t)n;
        buf[len] = 0;
    }
    m->buf = m->first = buf;
    if ((m->ctype = find_header(buf, head, "Content-Type")) != NULL) m->ctype[strcspn(m->ctype, "\r\n")] = 0;
    buf[strcspn(buf, "\r\n")] = 0;
    m->body = buf + head;
    m->blen = clen >= 0 ? (size_t)clen : len - head;
    m->body[m->blen] = 0;
    return 0;
bad:
    free(buf);
    return -1;
}

/* splits the request line "METHOD TARGET VERSION" in place; the target loses its ?query#fragment */
static int parse_request_line(message *m, char **method, char **target)
{
    char *sp = strchr(m->first, ' ');
    if (!sp || sp == m->first) return -1;
    *sp = 0;
    *method = m->first;
    *target = sp + 1;
    (*target)[strcspn(*target, " ?#")] = 0;
    return **target ? 0 : -1;
}

static int send_head(int fd, const char *status, const char *ctype, size_t len)
{
    char h[600];
    int n = snprintf(h, sizeof h, "HTTP/1.0 %.200s\r\nContent-Type: %.200s\r\nContent-Length: %zu\r\n"
                     "Connection: close\r\n\r\n", status, ctype, len);
    return n < 0 || (size_t)n >= sizeof h ? -1 : send_all(fd, h, (size_t)n);
}

static void send_text(int fd, const char *status, const char *text)
{
    if (send_head(fd, status, "text/plain", strlen(text)) == 0) send_all(fd, text, strlen(text));
}

typedef struct { char *host, *path; int port; } url;   /* http only */

static void url_free(url *u) { free(u->host); free(u->path); u->host = u->path = NULL; }

static int url_parse(const char *s, url *u)
{
    memset(u, 0, sizeof *u);
    if (!s || strncasecmp(s, "http://", 7) != 0) return -1;
    s += 7;
    size_t hl = strcspn(s, ":/?#");
    const char *p = s + hl;
    u->port = 80;
    if (hl == 0) return -1;
    if (*p == ':') {
        char *e;
        long v = strtol(p + 1, &e, 10);
        if (e == p + 1 || v <= 0 || v > 65535) return -1;
        u->port = (int)v;
        p = e;
    }
    if (*p && *p != '/' && *p != '?' && *p != '#') return -1;
    u->host = xstrndup(s, hl);
    u->path = fmt("%s%.*s", *p == '/' ? "" : "/", (int)strcspn(p, "#"), p);
    return 0;
}

/* one request/response exchange; fills *resp and *status, or returns -1 */
static int http_request(const url *u, const char *method, const char *target, const char *ctype,
                        const char *body, size_t blen, message *resp, int *status)
{
    int fd = tcp_connect(u->host, u->port), rc = -1;
    if (fd < 0) return -1;
    int with_body = blen > 0 || (strcmp(method, "GET") && strcmp(method, "HEAD"));
    char *cl = with_body ? fmt("Content-Length: %zu\r\n", blen) : xstrdup("");
    char *h = fmt("%s %s HTTP/1.0\r\nHost: %s:%d\r\nAccept: */*\r\nConnection: close\r\n%s%s%s%s\r\n",
                  method, target, u->host, u->port, ctype ? "Content-Type: " : "", ctype ? ctype : "",
                  ctype ? "\r\n" : "", cl);
    if (send_all(fd, h, strlen(h)) == 0 && (blen == 0 || send_all(fd, body, blen) == 0)
        && read_message(fd, resp, 1) == 0) {
        if (sscanf(resp->first, "HTTP/%*d.%*d %d", status) == 1 && strchr(resp->first, ' ')) rc = 0;
        else free(resp->buf);
    }
    free(cl);
    free(h);
    close(fd);
    return rc;
}

/* ------------------------------------------------------------------ background servers */

/* An accept thread hands each connection to a detached thread of its own; stopping wakes the
   accept thread through a pipe, joins it, then waits for the connection threads to finish. */
typedef struct bg_server bg_server;
struct bg_server {
    int lfd, wake[2], port, running, active;
    pthread_t thread;
    pthread_mutex_t mu;
    pthread_cond_t idle;
    void (*handle)(bg_server *s, int fd);   /* serves one accepted connection */
};
typedef struct { bg_server *s; int fd; } connection;

static void *connection_thread(void *arg)
{
    connection *c = arg;
    c->s->handle(c->s, c->fd);
    close(c->fd);
    pthread_mutex_lock(&c->s->mu);
    if (--c->s->active == 0) pthread_cond_broadcast(&c->s->idle);
    pthread_mutex_unlock(&c->s->mu);
    free(c);
    return NULL;
}

/* starts fn(arg) on a new thread with every signal blocked (the JVM's signals are not for it) */
static int spawn(pthread_t *t, void *(*fn)(void *), void *arg, int detached)
{
    pthread_attr_t at;
    sigset_t all, old;
    pthread_attr_init(&at);
    pthread_attr_setdetachstate(&at, detached ? PTHREAD_CREATE_DETACHED : PTHREAD_CREATE_JOINABLE);
    sigfillset(&all);
    pthread_sigmask(SIG_BLOCK, &all, &old);
    int err = pthread_create(t, &at, fn, arg);
    pthread_sigmask(SIG_SETMASK, &old, NULL);
    pthread_attr_destroy(&at);
    return err;
}

static void *server_loop(void *arg)
{
    bg_server *s = arg;
    for (;;) {
        struct pollfd pf[2] = { { s->lfd, POLLIN, 0 }, { s->wake[0], POLLIN, 0 } };
        pthread_t t;
        if (poll(pf, 2, -1) < 0) { if (errno == EINTR) continue; break; }
        if (pf[1].revents || (pf[0].revents & (POLLERR | POLLNVAL))) break;
        if (!(pf[0].revents & POLLIN)) continue;
        int fd = accept4(s->lfd, NULL, NULL, SOCK_CLOEXEC);
        if (fd < 0) continue;
        set_timeouts(fd);
        connection *c = xmalloc(sizeof *c);
        c->s = s;
        c->fd = fd;
        pthread_mutex_lock(&s->mu);
        s->active++;
        pthread_mutex_unlock(&s->mu);
        if (spawn(&t, connection_thread, c, 1) != 0) connection_thread(c);   /* no thread: serve inline */
    }
    return NULL;
}

static int server_start(bg_server *s, int port)
{
    int err;
    if (pipe2(s->wake, O_CLOEXEC) != 0) return -1;
    if ((s->lfd = tcp_listen_local(port, &s->port)) < 0) { err = errno; goto fail; }
    pthread_mutex_init(&s->mu, NULL);
    pthread_cond_init(&s->idle, NULL);
    if ((err = spawn(&s->thread, server_loop, s, 0)) == 0) { s->running = 1; return 0; }
    pthread_mutex_destroy(&s->mu);
    pthread_cond_destroy(&s->idle);
    close(s->lfd);
fail:
    close(s->wake[0]);
    close(s->wake[1]);
    errno = err;
    return -1;
}

/* idempotent, and safe against a concurrent second call */
static void server_stop(bg_server *s)
{
    if (!__atomic_exchange_n(&s->running, 0, __ATOMIC_SEQ_CST)) return;
    if (write(s->wake[1], "x", 1) < 0) { /* the pipe is empty, so this cannot fail */ }
    pthread_join(s->thread, NULL);
    pthread_mutex_lock(&s->mu);
    while (s->active > 0) pthread_cond_wait(&s->idle, &s->mu);
    pthread_mutex_unlock(&s->mu);
    pthread_mutex_destroy(&s->mu);
    pthread_cond_destroy(&s->idle);
    close(s->lfd);
    close(s->wake[0]);
    close(s->wake[1]);
}

static jstring server_url(JNIEnv *env, bg_server *s)
{
    char u[48];
    if (__atomic_load_n(&s->running, __ATOMIC_SEQ_CST)) snprintf(u, sizeof u, "http://127.0.0.1:%d/", s->port);
    else u[0] = 0;                       /* "" once stopped */
    return newstr(env, u);
}

/* ------------------------------------------------------------------ CSimpleWebServer */

typedef struct { bg_server srv; char *folder; } web_server;

static const char *mime_type(const char *path)
{
    static const char *const map[][2] = {
        { "html", "text/html" }, { "htm", "text/html" }, { "js", "application/javascript" },
        { "css", "text/css" }, { "png", "image/png" }, { "jpg", "image/jpeg" }, { "jpeg", "image/jpeg" },
        { "svg", "image/svg+xml" }, { "json", "application/json" } };
    const char *dot = strrchr(path, '.'), *slash = strrchr(path, '/');
    for (size_t i = 0; dot && (!slash || dot > slash) && i < sizeof map / sizeof map[0]; i++)
        if (!strcasecmp(dot + 1, map[i][0])) return map[i][1];
    return "application/octet-stream";
}

static void web_handle(bg_server *s, int fd)
{
    web_server *w = (web_server *)s;
    message m;
    char *method, *target, *path = NULL, buf[16384];
    struct stat st;
    int f = -1;
    if (read_message(fd, &m, 0) != 0) { send_text(fd, "400 Bad Request", "bad request\n"); return; }
    if (parse_request_line(&m, &method, &target) != 0 || *target != '/') send_text(fd, "400 Bad Request", "bad request\n");
    else if (url_decode(target) != 0 || strstr(target, ".."))
        send_text(fd, "403 Forbidden", "forbidden\n");
    else {
        path = fmt("%s%s%s", w->folder, target, target[strlen(target) - 1] == '/' ? "index.html" : "");
        if ((f = open(path, O_RDONLY | O_CLOEXEC)) >= 0 && fstat(f, &st) == 0 && S_ISDIR(st.st_mode)) {
            char *idx = fmt("%s/index.html", path);
            close(f);
            free(path);
            path = idx;
            f = open(path, O_RDONLY | O_CLOEXEC);
        }
        if (f < 0 || fstat(f, &st) != 0 || !S_ISREG(st.st_mode)) send_text(fd, "404 Not Found", "not found\n");
        else if (send_head(fd, "200 OK", mime_type(path), (size_t)st.st_size) == 0) {
            ssize_t n;
            while ((n = read(f, buf, sizeof buf)) > 0 && send_all(fd, buf, (size_t)n) == 0) {}
        }
    }
    if (f >= 0) close(f);
    free(path);
    free(m.buf);
}

J(jlong, new_1CSimpleWebServer_1_1SWIG_11)(JNIEnv *env, jclass cls, jint port, jstring proxyAddress, jstring folder)
{
    web_server *w = xcalloc(sizeof *w);           /* proxyAddress is never bound nor contacted */
    w->folder = jstr(env, folder);
    w->srv.handle = web_handle;
    if (server_start(&w->srv, port) != 0) {
        throw_java(env, "java/lang/IllegalStateException", "cannot listen on 127.0.0.1:%d: %s", (int)port, strerror(errno));
        free(w->folder);
        free(w);
        return 0;
    }
    return HANDLE(w);
}

GETTER(jstring, CSimpleWebServer_1getServerUrl, web_server, NULL, server_url(env, &o->srv))
J(void, CSimpleWebServer_1reset)(JNIEnv *env, jclass cls, jlong h, jobject self) { if (h) server_stop(&PTR(web_server, h)->srv); }

J(void, delete_1CSimpleWebServer)(JNIEnv *env, jclass cls, jlong h)
{
    web_server *w = PTR(web_server, h);
    if (!w) return;
    server_stop(&w->srv);
    free(w->folder);
    free(w);
}

/* ------------------------------------------------------------------ LicenceServerProxy */

typedef struct { bg_server srv; url up; int up_ok; } licence_proxy;

static void proxy_handle(bg_server *s, int fd)
{
    licence_proxy *p = (licence_proxy *)s;
    message req, resp;
    char *method, *target;
    int status;
    if (read_message(fd, &req, 0) != 0) { send_text(fd, "400 Bad Request", "bad request\n"); return; }
    if (parse_request_line(&req, &method, &target) != 0) send_text(fd, "400 Bad Request", "bad request\n");
    else if (!p->up_ok || http_request(&p->up, method, p->up.path, req.ctype, req.body, req.blen, &resp, &status) != 0)
        send_text(fd, "502 Bad Gateway", "licence server unreachable\n");
    else {   /* relay "<code> <reason>" of the upstream status line, and its body */
        if (send_head(fd, strchr(resp.first, ' ') + 1, resp.ctype ? resp.ctype : "application/octet-stream", resp.blen) == 0)
            send_all(fd, resp.body, resp.blen);
        free(resp.buf);
    }
    free(req.buf);
}

J(jlong, new_1LicenceServerProxy_1_1SWIG_11)(JNIEnv *env, jclass cls, jint qos, jstring ip, jstring licenceUrl)
{
    licence_proxy *p = xcalloc(sizeof *p);        /* qos and ip are unused; ip is never contacted */
    char *u = jstr(env, licenceUrl);
    p->up_ok = url_parse(u, &p->up) == 0;         /* not http: every request gets a 502 */
    free(u);
    p->srv.handle = proxy_handle;
    if (server_start(&p->srv, -1) != 0) {
        throw_java(env, "java/lang/IllegalStateException", "cannot listen on 127.0.0.1: %s", strerror(errno));
        url_free(&p->up);
        free(p);
        return 0;
    }
    return HANDLE(p);
}

GETTER(jstring, LicenceServerProxy_1getLocalProxyUrl, licence_proxy, NULL, server_url(env, &o->srv))
J(void, LicenceServerProxy_1reset)(JNIEnv *env, jclass cls, jlong h, jobject self) { if (h) server_stop(&PTR(licence_proxy, h)->srv); }

J(void, delete_1LicenceServerProxy)(JNIEnv *env, jclass cls, jlong h)
{
    licence_proxy *p = PTR(licence_proxy, h);
    if (!p) return;
    server_stop(&p->srv);
    url_free(&p->up);
    free(p);
}

/* ------------------------------------------------------------------ value objects */

typedef struct { char *ltvKey; } ltv_key;
typedef struct { ltv_key **v; size_t n, cap; } key_vec;       /* elements keep their address */
typedef struct { int status; key_vec keys; } key_data;
typedef struct { int status; char *fileUrl, *licenceServerUrl; } auth_data;

enum { KEY_SUCCESS, KEY_NOT_FOUND, KEY_IP_MISMATCH, KEY_INTERNAL_ERROR };
enum { AUTH_SUCCESS, AUTH_INVALID_KEY, AUTH_EXPIRED_CONTENT, AUTH_OTHER };
static const char *const key_status[] = { "SUCCESS", "KEY_NOT_FOUND", "IP_MISMATCH", "INTERNAL_ERROR" };
static const char *const auth_status[] = { "SUCCESS", "INVALID_KEY", "EXPIRED_CONTENT", "OTHER" };

static void key_free(ltv_key *k)
{
    if (!k) return;
    free(k->ltvKey);
    free(k);
}

static void vec_push(key_vec *kv, ltv_key *k)
{
    if (kv->n == kv->cap) kv->v = xrealloc(kv->v, (kv->cap = kv->cap ? kv->cap * 2 : 8) * sizeof *kv->v);
    kv->v[kv->n++] = k;
}

static void vec_clear(key_vec *kv)
{
    for (size_t i = 0; i < kv->n; i++) key_free(kv->v[i]);
    free(kv->v);
    memset(kv, 0, sizeof *kv);
}

GETTER(jstring, LtvKeyEx_1ltvKey_1get, ltv_key, NULL, newstr(env, o->ltvKey))
GETTER(jlong, VectorLtvKeyEx_1size, key_vec, 0, (jlong)o->n)

J(jlong, VectorLtvKeyEx_1get)(JNIEnv *env, jclass cls, jlong h, jobject self, jint i)
{
    key_vec *kv = PTR(key_vec, h);
    NEED(kv, 0);
    if (i < 0 || (size_t)i >= kv->n) {
        throw_java(env, "java/lang/IndexOutOfBoundsException", "index %d, size %zu", (int)i, kv->n);
        return 0;
    }
    return HANDLE(kv->v[i]);                       /* borrowed */
}

GETTER(jint, UfsLtvKeyData_1status_1get, key_data, 0, o->status)
GETTER(jlong, UfsLtvKeyData_1keys_1get, key_data, 0, HANDLE(&o->keys))       /* borrowed */
J(void, delete_1UfsLtvKeyData)(JNIEnv *env, jclass cls, jlong h) { if (h) { vec_clear(&PTR(key_data, h)->keys); free(PTR(key_data, h)); } }

GETTER(jint, UfsAuthorizationData_1status_1get, auth_data, 0, o->status)
GETTER(jstring, UfsAuthorizationData_1fileUrl_1get, auth_data, NULL, newstr(env, o->fileUrl))
GETTER(jstring, UfsAuthorizationData_1licenceServerUrl_1get, auth_data, NULL, newstr(env, o->licenceServerUrl))

J(void, delete_1UfsAuthorizationData)(JNIEnv *env, jclass cls, jlong h)
{
    auth_data *a = PTR(auth_data, h);
    if (!a) return;
    free(a->fileUrl);
    free(a->licenceServerUrl);
    free(a);
}

/* ------------------------------------------------------------------ CUfsClient */

typedef struct { url u; int ok; } ufs_client;

/* GET <base path>/<what>?<query>; the body of a 200 answer, or -1 */
static int ufs_get(ufs_client *c, const char *what, const char *query, message *m)
{
    int status;
    if (!c->ok) return -1;
    size_t bl = strcspn(c->u.path, "?");
    while (bl > 0 && c->u.path[bl - 1] == '/') bl--;
    char *target = fmt("%.*s/%s?%s", (int)bl, c->u.path, what, query);
    int rc = http_request(&c->u, "GET", target, NULL, NULL, 0, m, &status);
    free(target);
    if (rc == 0 && status != 200) { free(m->buf); rc = -1; }
    return rc;
}

J(jlong, new_1CUfsClient_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring serverUrl)
{
    ufs_client *c = xcalloc(sizeof *c);
    char *u = jstr(env, serverUrl);
    c->ok = url_parse(u, &c->u) == 0;             /* not http: every call reports an error status */
    free(u);
    return HANDLE(c);
}

J(void, delete_1CUfsClient)(JNIEnv *env, jclass cls, jlong h) { if (h) { url_free(&PTR(ufs_client, h)->u); free(PTR(ufs_client, h)); } }

J(jlong, CUfsClient_1getKey)(JNIEnv *env, jclass cls, jlong h, jobject self, jstring ip, jstring portal)
{
    ufs_client *c = PTR(ufs_client, h);
    NEED(c, 0);
    key_data *kd = xcalloc(sizeof *kd);
    char *a = jstr(env, ip), *b = jstr(env, portal), *ea = url_encode(a), *eb = url_encode(b), *line;
    char *q = fmt("ip=%s&portal=%s", ea, eb), *p;
    message m;
    kd->status = KEY_INTERNAL_ERROR;
    if (ufs_get(c, "keys", q, &m) == 0) {
        int st;
        p = m.body;
        if ((line = next_line(&p)) != NULL && (st = lookup(key_status, 4, line)) >= 0) {
            kd->status = st;
            while ((line = next_line(&p)) != NULL) {
                if (!*line) continue;
                ltv_key *k = xcalloc(sizeof *k);
                k->ltvKey = xstrdup(line);
                vec_push(&kd->keys, k);
            }
        }
        free(m.buf);
    }
    free(a); free(b); free(ea); free(eb); free(q);
    return HANDLE(kd);
}

J(jlong, CUfsClient_1verifyAuthorization)(JNIEnv *env, jclass cls, jlong h, jobject self, jstring contentId)
{
    ufs_client *c = PTR(ufs_client, h);
    NEED(c, 0);
    auth_data *ad = xcalloc(sizeof *ad);
    char *id = jstr(env, contentId), *eid = url_encode(id), *q = fmt("contentId=%s", eid), *p, *w;
    message m;
    ad->status = AUTH_OTHER;
    if (ufs_get(c, "authorize", q, &m) == 0) {
        int st;
        p = m.body;
        if ((w = next_line(&p)) != NULL && (st = lookup(auth_status, 4, w)) >= 0) {
            char *file = st == AUTH_SUCCESS ? next_line(&p) : NULL, *lic = file ? next_line(&p) : NULL;
            if (st != AUTH_SUCCESS) ad->status = st;
            else if (file && *file) {                   /* SUCCESS without a file URL is OTHER */
                ad->status = AUTH_SUCCESS;
                ad->fileUrl = xstrdup(file);
                ad->licenceServerUrl = xstrdup(lic);
            }
        }
        free(m.buf);
    }
    free(id);
    free(eid);
    free(q);
    return HANDLE(ad);
}

/* ------------------------------------------------------------------ CClientContentSystem */

typedef struct { char *ip, *root, *items, *server, *app; } content_system;

static void cs_clear(content_system *cs)
{
    free(cs->ip); free(cs->root); free(cs->items); free(cs->server); free(cs->app);
    memset(cs, 0, sizeof *cs);
}

J(jlong, new_1CClientContentSystem_1_1SWIG_11)(JNIEnv *env, jclass cls, jint port, jstring ip,
                                                jstring rootDir, jstring server, jstring appName)
{
    content_system *cs = xcalloc(sizeof *cs);     /* arguments as the app passes them */
    cs->ip = jstr(env, ip);
    cs->root = jstr(env, rootDir);
    cs->server = jstr(env, server);
    cs->app = jstr(env, appName);
    if (!*cs->root) {
        throw_java(env, "java/lang/IllegalArgumentException", "empty root folder");
        cs_clear(cs);
        free(cs);
        return 0;
    }
    cs->items = fmt("%s/items", cs->root);
    mkdirs(cs->items);
    return HANDLE(cs);
}

static int rm_entry(const char *path, const struct stat *st, int flag, struct FTW *ftw)
{
    return remove(path);
}

J(void, CClientContentSystem_1deleteContentItem)(JNIEnv *env, jclass cls, jlong h, jobject self, jstring jid)
{
    content_system *cs = PTR(content_system, h);
    NEED(cs, );
    char *id = jstr(env, jid), *path = NULL;
    struct stat st;
    if (!cs->items)
        throw_java(env, "java/lang/IllegalStateException", "content system was reset");
    else if (!*id || strchr(id, '/') || !strcmp(id, ".") || !strcmp(id, ".."))
        throw_java(env, "java/lang/IllegalArgumentException", "invalid content item id \"%s\"", id);
    else if (lstat(path = fmt("%s/%s", cs->items, id), &st) != 0)
        throw_java(env, "java/lang/IllegalStateException", "no content item %s", id);
    else if ((S_ISDIR(st.st_mode) ? nftw(path, rm_entry, 16, FTW_DEPTH | FTW_PHYS) : unlink(path)) != 0)
        throw_java(env, "java/lang/IllegalStateException", "cannot delete content item %s: %s", id, strerror(errno));
    free(path);
    free(id);
}

/* reset forgets the folder: deleteContentItem then throws IllegalStateException */
J(void, CClientContentSystem_1reset)(JNIEnv *env, jclass cls, jlong h, jobject self) { if (h) cs_clear(PTR(content_system, h)); }
J(void, delete_1CClientContentSystem)(JNIEnv *env, jclass cls, jlong h) { if (h) { cs_clear(PTR(content_system, h)); free(PTR(content_system, h)); } }

/* ------------------------------------------------------------------ CClientLogger */

typedef struct { pthread_mutex_t mu; FILE *f; int level; } logger;

J(jlong, new_1CClientLogger_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring name, jstring file, jint level, jboolean append)
{
    char *path = jstr(env, file), *slash = strrchr(path, '/');
    if (slash && slash != path) { *slash = 0; mkdirs(path); *slash = '/'; }   /* parent folders */
    FILE *f = *path ? fopen(path, append ? "ae" : "we") : NULL;
    logger *lg = NULL;
    if (!f)
        throw_java(env, "java/lang/IllegalStateException", "cannot open log file \"%s\": %s", path,
                   *path ? strerror(errno) : "empty name");
    else {
        lg = xcalloc(sizeof *lg);
        pthread_mutex_init(&lg->mu, NULL);
        lg->f = f;
        lg->level = level;
    }
    free(path);
    return HANDLE(lg);
}

J(void, CClientLogger_1logLine)(JNIEnv *env, jclass cls, jlong h, jobject self, jint verbosity, jstring msg)
{
    logger *lg = PTR(logger, h);
    NEED(lg, );
    if (verbosity < lg->level) return;
    char *s = jstr(env, msg);
    pthread_mutex_lock(&lg->mu);
    fputs(s, lg->f);
    fputc('\n', lg->f);
    fflush(lg->f);
    pthread_mutex_unlock(&lg->mu);
    free(s);
}

J(void, delete_1CClientLogger)(JNIEnv *env, jclass cls, jlong h)
{
    logger *lg = PTR(logger, h);
    if (!lg) return;
    fclose(lg->f);
    pthread_mutex_destroy(&lg->mu);
    free(lg);
}

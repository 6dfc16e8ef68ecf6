/*
 * Hosts the app's screens as fragments in R.id.flContent and swaps them on three triggers: a
 * drawer choice, the back key, or a fragment's editarCadastro call. Fragments report their current
 * data through the atualiza* callbacks, and this activity keeps it in fields. editarCadastro
 * passes those fields to the next fragment as arguments, so a fragment must report its data before
 * asking for the switch. Drawer choices instead open a screen with the professor and new empty
 * diary and grade beans. Logout deletes the saved note and returns to LoginActivity.
 */
package com.example.felipe.professorapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.example.felipe.professorapp.bean.AuxilarComboBean;
import com.example.felipe.professorapp.bean.ClasseBean;
import com.example.felipe.professorapp.bean.DiarioClasseAuxBean;
import com.example.felipe.professorapp.bean.DiarioClasseBean;
import com.example.felipe.professorapp.bean.DisciplinaBean;
import com.example.felipe.professorapp.bean.LancamentoNotaAuxBean;
import com.example.felipe.professorapp.bean.LancamentoNotaBean;
import com.example.felipe.professorapp.bean.ProfessorBean;
import com.example.felipe.professorapp.bean.SerieBean;
import com.example.felipe.professorapp.utils.Utils;

import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
                , InicialFragment.OnFragmentInteractionListener
                , DiarioTurmaFragment.OnFragmentInteractionListener
                , LancamentoNotaTurmaFragment.OnFragmentInteractionListener
                , DiarioClasseFragment.OnFragmentInteractionListener
                , TarefasFragment.OnFragmentInteractionListener
                , ConteudoFragment.OnFragmentInteractionListener
                , TrabalhoFragment.OnFragmentInteractionListener
                , AlunosFragment.OnFragmentInteractionListener
                , AlunosNumericoFragment.OnFragmentInteractionListener {

    private Activity context;

    /**
     * Extras of the launching intent, handed unchanged to the first InicialFragment.
     */
    private Bundle bundle;
    /**
     * Set only through atualizaProfessor, not from the launching intent, and passed on by both the
     * drawer and editarCadastro.
     */
    private ProfessorBean professorBean;
    private DiarioClasseBean diarioClasseBean;
    private LancamentoNotaBean lancamentoNotaBean;
    private DiarioClasseAuxBean diarioClasseAuxBean;
    private LancamentoNotaAuxBean lancamentoNotaAuxBean;
    /**
     * Holds the series, class and discipline lists. It is created by whichever list callback runs
     * first.
     */
    private AuxilarComboBean auxilarComboBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        LayoutInflater inflator = LayoutInflater.from(this);
        // A custom toolbar layout is inflated without a parent and added to the toolbar, because
        // the default title is turned off above.
        View v = inflator.inflate(R.layout.toolbar, null);
        toolbar.addView(v);

        context = this;
        bundle = getIntent().getExtras();
        Fragment newFragment = null;
        try {
            newFragment = InicialFragment.class.newInstance();
            newFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, newFragment).commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Back walks the screen flow one step. Diary and grade-entry screens go to the start screen
     * (99). The others step back: DiarioTurma to DiarioClasse (1), Conteudo to DiarioTurma (3),
     * Tarefas to Conteudo (4), Trabalho to Tarefas (5), Alunos to Trabalho (6), AlunosNumerico to
     * LancamentoNotaTurma (2). Conteudo and Alunos step back through their own back button, which
     * first hands what was entered there to this activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press and only closes.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flContent);
            if (fragment instanceof DiarioClasseFragment) {
                editarCadastro(99);
            } else if (fragment instanceof LancamentoNotaTurmaFragment) {
                editarCadastro(99);
            } else if (fragment instanceof DiarioTurmaFragment) {
                editarCadastro(1);
            } else if (fragment instanceof ConteudoFragment) {
                fragment.getView().findViewById(R.id.btnVoltar).performClick();
            } else if (fragment instanceof TarefasFragment) {
                editarCadastro(4);
            } else if (fragment instanceof TrabalhoFragment) {
                editarCadastro(5);
            } else if (fragment instanceof AlunosFragment) {
                fragment.getView().findViewById(R.id.btnVoltar).performClick();
            } else if (fragment instanceof AlunosNumericoFragment) {
                editarCadastro(2);
            } else {
                // Any other fragment, including the start screen, gets default back handling. That
                // finishes the activity, because no transaction here is added to the back stack.
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Class fragmentClass = null;
        if (id == R.id.nav_home) {
            fragmentClass = InicialFragment.class;
        } else if (id == R.id.nav_diario) {
            fragmentClass = DiarioClasseFragment.class;
        } else if (id == R.id.nav_lancamento) {
            fragmentClass = LancamentoNotaTurmaFragment.class;
        } else if (id == R.id.nav_logout) {
            // Logout deletes the saved note and passes the current professor, so LoginActivity can
            // fill in the username. Returning false leaves the item unselected.
            Utils.deleteNote(context);
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("professorBean", this.professorBean);
            startActivity(intent);
            finish();
            return false;
        }
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
            Intent i = new Intent();
            i.putExtra("professorBean", professorBean);
            // New empty beans are passed instead of the stored ones, so a screen opened from the
            // drawer starts blank while this activity's fields keep their values.
            i.putExtra("diarioClasseBean", new DiarioClasseBean());
            i.putExtra("lancamentoNotaBean", new LancamentoNotaBean());
            Bundle bundle = i.getExtras();
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void editarCadastro(int idFragment) {
        Class fragmentClass = null;
        if (idFragment == 99) {
            fragmentClass = InicialFragment.class;
        } else {
            switch (idFragment) {
                case 1:
                    fragmentClass = DiarioClasseFragment.class;
                    break;
                case 2:
                    fragmentClass = LancamentoNotaTurmaFragment.class;
                    break;
                case 3:
                    fragmentClass = DiarioTurmaFragment.class;
                    break;
                case 4:
                    fragmentClass = ConteudoFragment.class;
                    break;
                case 5:
                    fragmentClass = TarefasFragment.class;
                    break;
                case 6:
                    fragmentClass = TrabalhoFragment.class;
                    break;
                case 7:
                    fragmentClass = AlunosFragment.class;
                    break;
                case 8:
                    fragmentClass = AlunosNumericoFragment.class;
                    break;
                default:
                    fragmentClass = null;
                    break;
            }
        }
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
            Intent i = new Intent();
            // The arguments carry the latest values from the atualiza* callbacks. A value is null
            // if its callback has not run since the activity was created.
            i.putExtra("professorBean", professorBean);
            i.putExtra("diarioClasseBean", diarioClasseBean);
            i.putExtra("auxilarComboBean", auxilarComboBean);
            i.putExtra("diarioClasseAuxBean", diarioClasseAuxBean);
            i.putExtra("lancamentoNotaBean", lancamentoNotaBean);
            Bundle bundle = i.getExtras();
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is closed in case the switch came while it was open.
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void atualizaProfessor(ProfessorBean professorBean) {
        this.professorBean = professorBean;
    }

    @Override
    public void atualizaDiarioClasse(DiarioClasseBean diarioClasseBean) {
        this.diarioClasseBean = diarioClasseBean;
    }

    @Override
    public void atualizaLancamentoNota(LancamentoNotaBean lancamentoNotaBean) {
        this.lancamentoNotaBean = lancamentoNotaBean;
    }

    @Override
    public void atualizaDiarioClasseAuxiliar(DiarioClasseAuxBean diarioClasseAuxBean) {
        this.diarioClasseAuxBean = diarioClasseAuxBean;
    }

    @Override
    public void atualizaListaSerie(List<SerieBean> listaSerie) {
        // Each list setter replaces only its own list on the shared bean, so series, class and
        // discipline lists can arrive in any order.
        if (this.auxilarComboBean == null) {
            this.auxilarComboBean = new AuxilarComboBean();
        }
        this.auxilarComboBean.setListaSerie(listaSerie);
    }

    @Override
    public void atualizaListaClasse(List<ClasseBean> listaClasse) {
        if (this.auxilarComboBean == null) {
            this.auxilarComboBean = new AuxilarComboBean();
        }
        this.auxilarComboBean.setListaClasse(listaClasse);
    }

    @Override
    public void atualizaListaDisciplina(List<DisciplinaBean> listaDisciplina) {
        if (this.auxilarComboBean == null) {
            this.auxilarComboBean = new AuxilarComboBean();
        }
        this.auxilarComboBean.setListaDisciplina(listaDisciplina);
    }

    @Override
    public void atualizaLancamentoNotaAuxiliar(LancamentoNotaAuxBean lancamentoNotaAuxBean) {
        this.lancamentoNotaAuxBean = lancamentoNotaAuxBean;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}

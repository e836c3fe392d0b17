package core

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The NavController of the navigation graph that hosts this fragment's view. */
fun Fragment.navController(): NavController = Navigation.findNavController(requireView())
